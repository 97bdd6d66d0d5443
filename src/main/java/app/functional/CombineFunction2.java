/*
 * Declares a five-argument function type whose single method is named apply2.
 */
package app.functional;

@FunctionalInterface
public interface CombineFunction2<T1, T2, T3, T4, T5, R> {
    R apply2(T1 arg1, T2 arg2, T3 arg3, T4 arg4, T5 arg5);
}
