/*
 * An empty final class that declares no fields, methods or constructors.
 */
package bth.studio.karaoke;

public final class EmptyHolder {
}
