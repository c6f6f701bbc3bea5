/*
 * Returns the same three objects on every call, so all requests built on one instance open, decode
 * and encode with the same objects.
 */
package unnamed;

/**
 * A LoadProvider of the three parts it is built with.
 */
public class FixedLoadProvider implements LoadProvider {
    private final ModelLoader modelLoader;
    private final ResourceEncoder encoder;
    private final ResourceDecoder decoder;

    public FixedLoadProvider(ModelLoader modelLoader, ResourceEncoder encoder, ResourceDecoder decoder) {
        this.modelLoader = modelLoader;
        this.encoder = encoder;
        this.decoder = decoder;
    }

    @Override
    public ModelLoader getModelLoader() {
        return modelLoader;
    }

    @Override
    public ResourceDecoder getDecoder() {
        return decoder;
    }

    @Override
    public ResourceEncoder getEncoder() {
        return encoder;
    }
}
