/*
 * Boolean diagnostic flag, off by default; its stored and value types are both Boolean.
 */
package diagnostics

import kotlin.reflect.full.createType

object CrashOnUndeliverableExceptionFlag :
    FeatureFlag<Boolean, Boolean>(
        defaultValue = false,
        storedType = Boolean::class.createType(),
        storageKey = "config-fragment_crash_on_undeliverable_exception",
    )
