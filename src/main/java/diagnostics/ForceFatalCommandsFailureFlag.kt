/*
 * Diagnostic flag whose stored type is a reflected, invariant Set<String> while its value is a
 * Set<ActionToExecute>; it defaults to an empty set.
 */
package diagnostics

import cow.communication.events.fromServer.ActionToExecute
import kotlin.reflect.KTypeProjection
import kotlin.reflect.full.createType

object ForceFatalCommandsFailureFlag :
    FeatureFlag<Set<String>, Set<ActionToExecute>>(
        defaultValue = emptySet(),
        storedType =
            Set::class.createType(listOf(KTypeProjection.invariant(String::class.createType()))),
        storageKey = "config-fragment_force_fatal_commands_failure",
    )
