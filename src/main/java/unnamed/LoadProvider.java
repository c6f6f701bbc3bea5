/*
 * Groups the three steps of a load (open, decode, encode) so that a request gets them all from one
 * object.
 */
package unnamed;

/**
 * What a request loads with: the loader that opens the model's data, the decoder that makes a
 * bitmap of it, and the encoder that makes the bitmap a Drawable.
 */
public interface LoadProvider {
    ModelLoader getModelLoader();

    ResourceDecoder getDecoder();

    ResourceEncoder getEncoder();
}
