package diagnostics

import kotlin.reflect.full.createType

/** Feature flag to determine if analytics should be enabled on the current build. */
object AnalyticsEnabledFlag :
    FeatureFlag<Boolean, Boolean>(
        defaultValue = true,
        storedType = Boolean::class.createType(),
        storageKey = "ANALYTICS_ENABLED_KEY",
    )
