/*
 * Exposes one shared instance of a class with no state.
 */
package norlevex;

public final class EmptyMarker {
    public static final EmptyMarker INSTANCE = new EmptyMarker();
}
