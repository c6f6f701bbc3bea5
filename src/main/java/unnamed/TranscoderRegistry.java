/*
 * Maps a pair of (resource class, transcode class) to a ResourceEncoder, plus one static default
 * encoder shared by every request.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The encoders, each registered for the pair of classes it turns one into the other.
 */
@SuppressWarnings("rawtypes")
public class TranscoderRegistry {
    private static final ResourceEncoder DEFAULT = new DrawableTranscoder();

    /**
     * Keys are two-element Lists, which compare element by element, so a fresh Arrays.asList in
     * get matches the one stored by register.
     */
    private final Map<List<Class>, ResourceEncoder> encoders = new HashMap<>();

    /**
     * The encoder of requests that name none: a bitmap becomes a BitmapDrawable.
     */
    public static ResourceEncoder getDefault() {
        return DEFAULT;
    }

    void register(Class resourceClass, Class transcodeClass, ResourceEncoder encoder) {
        // Registering the same pair again replaces the earlier encoder.
        encoders.put(Arrays.<Class>asList(resourceClass, transcodeClass), encoder);
    }

    ResourceEncoder get(Class resourceClass, Class transcodeClass) {
        // Gives null for a pair never registered; the static default is not consulted here.
        return encoders.get(Arrays.<Class>asList(resourceClass, transcodeClass));
    }
}
