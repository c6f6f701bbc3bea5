package unnamed;

/**
 * Handed to the request builders with each request; nothing reads it.
 */
public final class ResourceRequestListener {
}
