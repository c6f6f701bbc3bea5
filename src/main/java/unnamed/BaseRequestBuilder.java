/*
 * Builds and runs one image request. The setters record the model, placeholder, size,
 * transformations and how to show the result. loadInto copies the builder and starts the copy,
 * which first shows the placeholder. The copy then either takes the bitmap from the ImageLoader's
 * memory cache or runs a LoadTask. The LoadTask opens the model through the LoadProvider's model
 * loader, then decodes, caches and transforms the bitmap. The provider's encoder turns the bitmap
 * into a Drawable, which is shown only if the ImageView still belongs to this request.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import bth.studio.karaoke.R;

/**
 * One image request: what to load (loadModel), how to show it, and loadInto, which shows it in an
 * ImageView. Each setter changes this builder and returns it.
 */
@SuppressWarnings("rawtypes")
public class BaseRequestBuilder implements Cloneable {
    final Context context;
    final ImageLoader imageLoader;
    private final LoadProvider loadProvider;
    private Object model;
    private int placeholderId;
    private int width;
    private int height;
    /**
     * Told of success with the shown drawable, or of failure with the error. A request whose view
     * was taken by a newer one reports nothing.
     */
    private RequestListener requestListener;
    private TransitionOption transitionOption;
    private CrossFadeFactory animationFactory;
    private SignatureKey signatureKey;
    private boolean skipCache;
    /**
     * Empty until applyOptions is called, so with no transformations the decoded bitmap is shown
     * as it is.
     */
    private Transformation[] transformations = {};
    /**
     * Set by applyOptions even with no arguments, which keeps start from applying the scale-type
     * defaults.
     */
    private boolean transformationSet;
    /**
     * Chooses the size from the view unless override was given both dimensions above 0.
     */
    private SizeOption sizeOption = new SizeOption();

    /**
     * The decoder set and the resource listener are handed on by the loader; nothing reads them.
     */
    BaseRequestBuilder(Context context, Class modelClass, LoadProvider loadProvider, Class transcodeClass,
                       ImageLoader imageLoader, ResourceDecoderSet decoderSet,
                       ResourceRequestListener resourceListener) {
        this.context = context;
        this.loadProvider = loadProvider;
        this.imageLoader = imageLoader;
    }

    /**
     * Picks the transformation for a view whose scale type is not CENTER_CROP, when none was
     * applied. None by default.
     */
    void applyDefaults() {
    }

    /**
     * Picks the transformation for a view whose scale type is CENTER_CROP, when none was applied.
     * None by default.
     */
    void applyCenterCropDefaults() {
    }

    /**
     * The drawable resource shown until the image arrives, and kept when it fails.
     */
    public BaseRequestBuilder setPlaceholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    /**
     * Decodes and transforms at this size instead of the one the SizeOption picks.
     */
    public BaseRequestBuilder override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public BaseRequestBuilder setRequestListener(RequestListener requestListener) {
        this.requestListener = requestListener;
        return this;
    }

    /**
     * Shows the loaded image this way instead of through the animation factory.
     */
    public BaseRequestBuilder setTransitionOptions(TransitionOption transitionOption) {
        this.transitionOption = transitionOption;
        return this;
    }

    public BaseRequestBuilder setSignature(SignatureKey signatureKey) {
        this.signatureKey = signatureKey;
        return this;
    }

    /**
     * True loads the image anew, past the memory cache, and keeps it out of the cache.
     */
    public BaseRequestBuilder setSkipCache(boolean skip) {
        skipCache = skip;
        return this;
    }

    public BaseRequestBuilder loadModel(Object model) {
        this.model = model;
        return this;
    }

    /**
     * Transforms the decoded image with each of these, in order, in place of any given before.
     */
    public BaseRequestBuilder applyOptions(Transformation... transformations) {
        // The array is copied, so the caller changing its own array afterwards leaves this request
        // as it is.
        this.transformations = transformations.clone();
        transformationSet = true;
        return this;
    }

    public BaseRequestBuilder setSizeOption(SizeOption sizeOption) {
        this.sizeOption = sizeOption;
        return this;
    }

    BaseRequestBuilder setAnimationFactory(CrossFadeFactory animationFactory) {
        this.animationFactory = animationFactory;
        return this;
    }

    /**
     * A field-by-field copy. The copy shares the loader, provider and transformation array, and
     * later setter calls on either builder only reassign that builder's own fields.
     */
    @Override
    public BaseRequestBuilder clone() {
        try {
            return (BaseRequestBuilder) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Shows the placeholder, then the image once it is loaded, decoded and transformed off the
     * main thread; from the memory cache it shows at once. A view that is handed another request
     * meanwhile, as a list does with the rows it reuses, shows only the latest one.
     */
    public ImageTarget loadInto(ImageView imageView) {
        // The request runs on a copy, so this builder can be changed and loaded again without
        // touching the request already started.
        return clone().start(imageView);
    }

    private ImageTarget start(ImageView view) {
        // Defaults apply only when applyOptions was never called, and they change this copy, not
        // the caller's builder.
        if (!transformationSet) {
            if (view.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
                applyCenterCropDefaults();
            } else {
                applyDefaults();
            }
        }
        // The placeholder is set first, so a reused view does not keep its previous image while
        // this one loads.
        view.setImageResource(placeholderId);
        // For example, override(200, 100) gives [200, 100], while override(200, 0) falls back to
        // the size option.
        int[] size = width > 0 && height > 0 ? new int[]{width, height} : sizeOption.pick(view);
        // The key holds the model, signature and size but not the transformations, because the
        // cache stores the bitmap before it is transformed. A request with no signature gets a key
        // such as "a.jpg|null|200x100".
        String key = model + "|" + signatureKey + "|" + size[0] + "x" + size[1];
        ImageTarget target = new ImageTarget(view, this);
        // The tag marks this target as the view's latest request; show compares against it to drop
        // the results of older requests.
        view.setTag(R.id.image_request, target);
        // skipCache bypasses both this lookup and the put in LoadTask.
        Bitmap cached = skipCache ? null : imageLoader.memoryCache.get(key);
        if (cached != null) {
            // A cached bitmap is shown at once with no transition, and it is transformed again
            // each time it is used.
            show(target, transform(cached, size), null);
        } else {
            // Loads run on the shared thread pool, so several views can load at once and finish in
            // any order; the tag check in show handles that.
            new LoadTask(target, key, size).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        return target;
    }

    /**
     * Feeds each transformation the previous one's output. The target size is the one picked in
     * start, not the view's size at the time.
     */
    private Bitmap transform(Bitmap bitmap, int[] size) {
        for (Transformation transformation : transformations) {
            bitmap = transformation.transform(bitmap, size[0], size[1]);
        }
        return bitmap;
    }

    private void show(ImageTarget target, Bitmap bitmap, TransitionOption transition) {
        // A view reused for another request since this one started carries a newer target, so this
        // result is dropped and the listener is not called.
        if (target.view.getTag(R.id.image_request) != target) {
            return;
        }
        Drawable drawable = loadProvider.getEncoder().encode(context.getResources(), bitmap);
        // The cached path passes null here. LoadTask passes transitionOption, or else the
        // animation factory; if both are null, the drawable is set directly.
        if (transition != null) {
            transition.show(target.view, drawable);
        } else {
            target.view.setImageDrawable(drawable);
        }
        if (requestListener != null) {
            requestListener.onLoaded(model, drawable);
        }
    }

    private class LoadTask extends AsyncTask<Void, Void, Bitmap> {
        private final ImageTarget target;
        private final String key;
        private final int[] size;
        private IOException error;

        LoadTask(ImageTarget target, String key, int[] size) {
            this.target = target;
            this.key = key;
            this.size = size;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            try {
                // The stream is closed in the finally block even when decoding throws.
                InputStream data = loadProvider.getModelLoader().open(model);
                Bitmap bitmap;
                try {
                    bitmap = loadProvider.getDecoder().decode(data, size[0], size[1]);
                } finally {
                    data.close();
                }
                // A null decode means the data was not an image. It becomes an IOException so it
                // takes the same failure path as a failed download.
                if (bitmap == null) {
                    throw new IOException("Not an image: " + model);
                }
                // The bitmap is cached before transforming, so later requests for the same model,
                // signature and size can apply other transformations to it.
                if (!skipCache) {
                    imageLoader.memoryCache.put(key, bitmap);
                }
                return transform(bitmap, size);
            } catch (IOException e) {
                // Kept for onPostExecute, which runs on the UI thread and hands the error to the
                // request listener.
                error = e;
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // On failure the placeholder stays in the view.
            if (bitmap != null) {
                show(target, bitmap, transitionOption != null ? transitionOption : animationFactory);
            } else if (requestListener != null) {
                requestListener.onFailed(model, error);
            }
        }
    }
}
