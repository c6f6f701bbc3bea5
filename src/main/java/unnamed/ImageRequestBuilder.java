/*
 * Configures an image load request whose result is transcoded to a drawable and shown in an
 * ImageView, adding crop presets and a cross-fade on top of BaseRequestBuilder. Each setter
 * override calls the base method and returns this with the narrower type, so calls chain without
 * casts. Construction turns on the cross-fade at once; applyDefaults picks the ImageLoader's
 * circle crop, while the center-crop variant picks its center crop.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

@SuppressWarnings({"unchecked", "WeakerAccess"})
public class ImageRequestBuilder extends BaseRequestBuilder   {

    ImageRequestBuilder(Context context, Class modelClass, LoadProvider
            loadProvider, ImageLoader imageLoader,
                        ResourceDecoderSet decoderSet, ResourceRequestListener
                                requestListener) {
        // DrawableTranscoder.class is fixed as the transcode class here, so subclasses only supply
        // the model class and load provider.
        super(context, modelClass, loadProvider, DrawableTranscoder.class,
                imageLoader, decoderSet, requestListener);
        useCrossFade();

    }

    @Override
    void applyDefaults() {
        applyCircleCrop();
    }

    // A center-cropped view gets a center crop instead of the circle crop used by the defaults.
    @Override
    void applyCenterCropDefaults() {
        applyCenterCrop();
    }



    // Both crop helpers go through applyOptions, so they return this builder and chain like the
    // other setters.
    public ImageRequestBuilder applyCenterCrop() {
        return applyOptions(imageLoader.getCenterCrop());
    }

    public ImageRequestBuilder applyCircleCrop(){
        return applyOptions(imageLoader.getCircleCrop());
    }


    @Override
    public ImageRequestBuilder setPlaceholder(int resourceId) {
        super.setPlaceholder(resourceId);
        return this;
    }

    @Override
    public ImageRequestBuilder override(int width, int height) {
        super.override(width, height);
        return this;
    }

    @Override
    public ImageRequestBuilder setRequestListener(RequestListener requestListener) {
        super.setRequestListener(requestListener);
        return this;
    }

    @Override
    public ImageRequestBuilder setTransitionOptions(TransitionOption transitionOption) {
        super.setTransitionOptions(transitionOption);
        return this;
    }

    @Override
    public ImageRequestBuilder setSignature(SignatureKey signatureKey) {
        super.setSignature(signatureKey);
        return this;
    }

    @Override
    public ImageRequestBuilder setSkipCache(boolean skip) {
        super.setSkipCache(skip);
        return this;
    }

    @Override
    public ImageRequestBuilder loadModel(Object model) {
        super.loadModel(model);
        return this;
    }

    @Override
    public ImageRequestBuilder applyOptions(Transformation... transformations) {
        super.applyOptions(transformations);
        return this;
    }

    @Override
    public ImageRequestBuilder setSizeOption(SizeOption sizeOption) {
        super.setSizeOption(sizeOption);
        return this;
    }

    // Being final, the call in the constructor cannot dispatch to a subclass override that would
    // run before the subclass's own fields are set.
    public final ImageRequestBuilder useCrossFade() {
        super.setAnimationFactory(new CrossFadeFactory());
        return this;
    }

    @Override
    public ImageRequestBuilder clone() {
        return (ImageRequestBuilder) super.clone();
    }

    @Override
    public ImageTarget loadInto(ImageView imageView) {
        return super.loadInto(imageView);
    }
}
