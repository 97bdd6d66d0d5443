/*
 * Persists the AllBlinkyUsage record in reactive storage under the key "BLINKY_USAGE". Its
 * recovery ignores the given JSON and yields an empty usage map.
 */
package map.panel.ui.vehicle.reserved.domain

import javax.inject.Singleton
import storage.BaseStorage
import storage.Recovery
import storage.ReactiveStorage

@Singleton
class ActivityLifecycle(reactiveStorage: ReactiveStorage) : BaseStorage<AllBlinkyUsage>(reactiveStorage, "BLINKY_USAGE", AllBlinkyUsage::class.java), Recovery<AllBlinkyUsage> {
    override fun getRecovery(): ActivityLifecycle = this
    override fun recover(json: String): AllBlinkyUsage = AllBlinkyUsage(emptyMap())
}
