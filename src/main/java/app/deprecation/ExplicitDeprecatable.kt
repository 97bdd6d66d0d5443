/*
 * Derives explicitness from isHiddenByDefault, which stays false unless a subclass overrides it.
 */
package app.deprecation

internal abstract class ExplicitDeprecatable : DeprecatableSymbol() {

    override val isExplicit: Boolean
        get() = this.isHiddenByDefault

    open val isHiddenByDefault: Boolean
        get() = false
}
