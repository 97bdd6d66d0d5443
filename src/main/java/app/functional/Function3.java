/*
 * Declares a three-argument function type that returns one result from its inputs.
 */
package app.functional;

@FunctionalInterface
public interface Function3<T1, T2, T3, R> {

    R apply(T1 arg1, T2 arg2, T3 arg3);
}
