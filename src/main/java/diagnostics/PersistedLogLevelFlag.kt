package diagnostics

import kotlin.reflect.full.createType
import logbook.LogbookLogLevel

/** Feature flag for the persisted Logbook log level. */
object PersistedLogLevelFlag :
    FeatureFlag<String, LogbookLogLevel?>(
        defaultValue = LogbookLogLevel.INFO,
        storedType = String::class.createType(),
        storageKey = "config-fragment_persisted_log_level",
    )
