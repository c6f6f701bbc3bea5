/*
 * Specializes ImageRequestBuilder for loads that pair a thumbnail loader with a full loader,
 * inheriting its drawable transcode class, cross-fade and circle-crop defaults. The static
 * buildLoadProvider runs inside the super call and wraps both loaders in a ModelLoaderPair with an
 * encoder and decoder built by the ImageLoader.
 */
package unnamed;

import android.content.Context;

@SuppressWarnings("unchecked")
public class ThumbnailRequestBuilder extends ImageRequestBuilder {
    private final ModelLoader fullLoader;
    private final ModelLoader thumbnailLoader;
    private final RequestTuning options;

    ThumbnailRequestBuilder(Class modelClass, ModelLoader thumbnailLoader, ModelLoader fullLoader,
                            Context context, ImageLoader imageLoader, ResourceDecoderSet decoderSet,
                            ResourceRequestListener requestListener, RequestTuning options) {
        // Passes null as the encoder, so from this constructor the provider always gets
        // imageLoader.buildEncoder for the BitmapStreamDecoder and DrawableTranscoder pair.
        super(context, modelClass,
                buildLoadProvider(imageLoader, thumbnailLoader, fullLoader,  BitmapStreamDecoder.class, DrawableTranscoder.class, null),
                imageLoader, decoderSet, requestListener);

        this.thumbnailLoader = thumbnailLoader;
        this.fullLoader = fullLoader;
        this.options = options;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static FixedLoadProvider buildLoadProvider(
            ImageLoader imageLoader,
            ModelLoader thumbnailLoader,
            ModelLoader fullLoader,
            Class dataClass,
            Class transcodeClass,
            ResourceEncoder encoder) {
        FixedLoadProvider fixedLoadProvider;
        // A provider is built when at least one loader is present, so the pair may hold one null
        // loader; with both null the base builder receives a null provider.
        if (thumbnailLoader != null || fullLoader != null) {
            ResourceEncoder resourceEncoder = encoder != null
                            ? encoder
                            : imageLoader.buildEncoder(dataClass, transcodeClass);
            // The decoder spans FileDescriptorDecoder to the data class, while the encoder spans
            // the data class to the transcode class.
            ResourceDecoder resourceDecoder = imageLoader.buildDecoder(FileDescriptorDecoder.class, dataClass);
            ModelLoaderPair pair = new ModelLoaderPair(thumbnailLoader, fullLoader);
            fixedLoadProvider = new FixedLoadProvider(pair, resourceEncoder, resourceDecoder);
        } else {
            fixedLoadProvider = null;
        }
        return fixedLoadProvider;
    }

}
