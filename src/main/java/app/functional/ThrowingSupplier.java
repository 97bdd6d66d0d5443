/*
 * Declares a value producer whose get may throw any checked Exception to its caller.
 */
package app.functional;

@FunctionalInterface
public interface ThrowingSupplier<T> {

    T get() throws Exception;
}
