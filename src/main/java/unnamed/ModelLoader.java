/*
 * Turns a model into a readable stream and signals failure with IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the data of a model, such as a URL or a resource id. Called off the main thread.
 */
public interface ModelLoader {
    InputStream open(Object model) throws IOException;
}
