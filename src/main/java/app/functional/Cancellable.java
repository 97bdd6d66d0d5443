/*
 * Declares a callback that takes nothing, returns nothing and is invoked through cancel.
 */
package app.functional;

@FunctionalInterface
public interface Cancellable {

    void cancel();
}
