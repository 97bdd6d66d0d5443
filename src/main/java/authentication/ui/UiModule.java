/*
 * Declares UiModule as an empty final class with no members.
 */
package authentication.ui;

public final class UiModule {}
