package schema.types;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention lets the discriminator name be read through reflection while the program runs.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Discriminator {
    String discriminator();
}
