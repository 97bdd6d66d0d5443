/*
 * Declares a one-argument boolean test, usable as a lambda target for filtering values.
 */
package app.functional;

@FunctionalInterface
public interface Predicate<T> {

    boolean test(T arg);
}
