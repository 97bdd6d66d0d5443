/*
 * Declares a two-argument function type that maps an argument pair to one result.
 */
package app.functional;

@FunctionalInterface
public interface BiFunction<T1, T2, R> {

    R apply(T1 arg1, T2 arg2);
}
