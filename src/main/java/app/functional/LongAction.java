/*
 * Declares a callback over a primitive long, so the value is passed without boxing.
 */
package app.functional;

@FunctionalInterface
public interface LongAction {

    void accept(long value);
}
