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
                           Class model, ModelLoader loader, Class dataClass,
                           Class transcodeClass, ResourceDecoderSet defaultRequest,
                           ResourceRequestListener requestListener, RequestTuning options) {
        super(context, model,
                buildLoadProvider(imageLoader, loader, dataClass, transcodeClass,
                        TranscoderRegistry.getDefault()),
                transcodeClass, imageLoader, defaultRequest, requestListener);

        this.loader = loader;
        this.dataClass = dataClass;
        this.transcodeClass = transcodeClass;
        this.options = options;
    }

    /**
     * Static because it runs inside the super(...) arguments. The resourceClass parameter receives
     * transcodeClass. Unlike the thumbnail variant, it always returns a provider, even when loader
     * is null.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static LoadProvider buildLoadProvider(
            ImageLoader imageLoader,
            ModelLoader loader,
            Class dataClass,
            Class resourceClass,
            ResourceEncoder encode) {
        ResourceDecoder resourceDecoder = imageLoader.buildDecoder(dataClass, resourceClass);
        return new FixedLoadProvider(loader, encode, resourceDecoder);
    }


}
