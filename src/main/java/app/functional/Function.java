/*
 * Declares a one-argument function type that maps a value to a result.
 */
package app.functional;

@FunctionalInterface
public interface Function<T, R> {

    R apply(T value);
}
