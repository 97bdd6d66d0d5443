/*
 * Persists one IncentiveTipsDismissed record under the storage key "INCENTIVE_TIPS_DISMISSED"
 * through BaseStorage.
 */
package map.panel.ui.vehicle.domain

import app.incentive.IncentiveTipsDismissed
import dagger.Reusable
import storage.BaseStorage
import storage.ReactiveStorage

@Reusable
class IncentiveTipsDismissedRepository(
    reactiveStorage: ReactiveStorage
) : BaseStorage<IncentiveTipsDismissed>(
    reactiveStorage,
    "INCENTIVE_TIPS_DISMISSED",
    IncentiveTipsDismissed::class.java
)
