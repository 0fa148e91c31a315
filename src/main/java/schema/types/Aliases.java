package schema.types;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention lets these alternative names be read through reflection while running.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Aliases {
    String[] names();
}
