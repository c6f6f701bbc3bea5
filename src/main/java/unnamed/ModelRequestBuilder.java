/*
 * Sets up a request for a model class by combining a ModelLoader, a decoder from the data class to
 * the transcode class, and the default transcoder registry into a FixedLoadProvider before the
 * base builder is constructed. The loader, the data and transcode classes and the tuning options
 * are kept in final fields after super returns.
 */
package unnamed;

import android.content.Context;

@SuppressWarnings("unchecked")
public class ModelRequestBuilder extends BaseRequestBuilder {
    private final Class dataClass;
    private final RequestTuning options;
    private final ModelLoader loader;
    private final Class transcodeClass;

    @SuppressWarnings("rawtypes")
    ModelRequestBuilder(Context context, ImageLoader imageLoader,
                           Class modelClass, ModelLoader loader, Class dataClass,
                           Class transcodeClass, ResourceDecoderSet decoderSet,
                           ResourceRequestListener requestListener, RequestTuning options) {
        super(context, modelClass,
                buildLoadProvider(imageLoader, loader, dataClass, transcodeClass,
                        TranscoderRegistry.getDefault()),
                transcodeClass, imageLoader, decoderSet, requestListener);

        this.loader = loader;
        this.dataClass = dataClass;
        this.transcodeClass = transcodeClass;
        this.options = options;
    }

    /**
     * Static because it runs inside the super(...) arguments. Unlike the thumbnail variant, it
     * always returns a provider, even when loader is null.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static LoadProvider buildLoadProvider(
            ImageLoader imageLoader,
            ModelLoader loader,
            Class dataClass,
            Class transcodeClass,
            ResourceEncoder encoder) {
        // The ImageLoader supplies the decoder for this data-to-transcode pair; the registry
        // default reaches the provider through the encoder parameter.
        ResourceDecoder resourceDecoder = imageLoader.buildDecoder(dataClass, transcodeClass);
        return new FixedLoadProvider(loader, encoder, resourceDecoder);
    }


}
