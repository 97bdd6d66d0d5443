/*
 * Generic marker interface that declares no methods for implementers to provide.
 */
package animation.keyframes;

public interface ValueProvider<T> {
}
