/*
 * Declares a two-argument boolean test whose arguments may have different types.
 */
package app.functional;

@FunctionalInterface
public interface EqualityComparer<T1, T2> {

    boolean test(T1 o1, T2 o2);
}
