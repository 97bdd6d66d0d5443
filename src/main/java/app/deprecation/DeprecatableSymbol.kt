package app.deprecation

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue

internal abstract class DeprecatableSymbol : Comparable<DeprecatableSymbol> {
    abstract val deprecationLevel: DeprecationLevelValue
    abstract val isExplicit: Boolean

    /**
     * Sorting is by deprecationLevel first. Explicitness only matters when the levels are equal.
     */
    override fun compareTo(other: DeprecatableSymbol): Int {
        val result = this.deprecationLevel.compareTo(other.deprecationLevel)
        // On equal levels a non-explicit symbol sorts after an explicit one.
        return if (result == 0 && !isExplicit && other.isExplicit) 1 else result
    }
}
