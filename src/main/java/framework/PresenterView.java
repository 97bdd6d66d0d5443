/*
 * Declares no methods, so any class can implement it as a marker type.
 */
package framework;

public interface PresenterView {
}
