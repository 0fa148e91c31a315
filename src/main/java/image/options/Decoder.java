/*
 * A Transcoder that also decodes Options into a Resource.
 */
package image.options;

public interface Decoder extends Transcoder {
    Resource decode(Options options);
}
