/*
 * Boolean diagnostic flag that defaults to false; its stored type matches its value type.
 */
package diagnostics

import kotlin.reflect.full.createType

object AutoDarkModeFlag :
    FeatureFlag<Boolean, Boolean>(
        defaultValue = false,
        storedType = Boolean::class.createType(),
        storageKey = "config-fragment_compose_auto_dark_mode",
    )
