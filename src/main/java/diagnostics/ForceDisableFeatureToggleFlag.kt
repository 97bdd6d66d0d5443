/*
 * Diagnostic flag stored as a Set<String> type built by reflection with an invariant String
 * argument, valued as Set<Feature>, and empty by default.
 */
package diagnostics

import kotlin.reflect.KTypeProjection
import kotlin.reflect.full.createType
import toggle.data.Feature

object ForceDisableFeatureToggleFlag :
    FeatureFlag<Set<String>, Set<Feature>>(
        defaultValue = emptySet(),
        storedType =
            Set::class.createType(listOf(KTypeProjection.invariant(String::class.createType()))),
        storageKey = "config-fragment_force_disable_feature_toggle",
    )
