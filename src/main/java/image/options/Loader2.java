/*
 * Loads a Value from a source at a given width and height; handles reports whether it accepts the
 * source.
 */
package image.options;

import engine.Value;

import java.io.IOException;

public interface Loader2 {
    Value load(Object source, int width, int height, Options options) throws IOException;

    boolean handles(Object source, Options options) throws IOException;
}
