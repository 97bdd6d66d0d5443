package app.damage.reporting

import storage.BaseStorage
import storage.ReactiveStorage
import trip.damages.reported.data.TorreTixState

/**
 * Persists TorreTixState under one fixed key, so only one report state is stored at a time.
 */
@javax.inject.Singleton
class TorreTixStorage(
    reactiveStorage: ReactiveStorage
) : BaseStorage<TorreTixState>(
    reactiveStorage,
    DAMAGE_REPORTING_ENTRY_KEY,
    TorreTixState::class.java
)

/**
 * Renaming this key makes previously saved state unreadable.
 */
private const val DAMAGE_REPORTING_ENTRY_KEY = "DAMAGE_REPORTING_ENTRY_KEY"
