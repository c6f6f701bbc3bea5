/*
 * Wraps one string and returns it unchanged from toString, so two keys with equal text print the
 * same.
 */
package unnamed;

/**
 * Tells two versions of one model apart in the memory cache, such as a file that was written
 * anew.
 */
public class SignatureKey {
    private final String key;

    public SignatureKey(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return key;
    }
}
