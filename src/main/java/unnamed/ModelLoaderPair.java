/*
 * Chains two ModelLoaders: a model opens through second when first is null or throws IOException.
 * Only IOException triggers the fallback, and any other exception from first passes straight
 * through.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Two loaders as one: the first opens the model, and where it can't, the second does. Either may
 * be null.
 */
public class ModelLoaderPair implements ModelLoader {
    private final ModelLoader first;
    private final ModelLoader second;

    public ModelLoaderPair(ModelLoader first, ModelLoader second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public InputStream open(Object model) throws IOException {
        if (first != null) {
            try {
                return first.open(model);
            } catch (IOException e) {
                if (second == null) {
                    throw e;
                }
            }
        }
        // Reached when first is null, or when first threw and second is set.
        return second.open(model);
    }
}
