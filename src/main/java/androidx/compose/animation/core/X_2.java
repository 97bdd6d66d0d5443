/*
 * Declares a final class with no members beyond the implicit default constructor.
 */
package androidx.compose.animation.core;

public final class X_2 {
}
