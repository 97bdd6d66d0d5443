package trip.bmw

import io.reactivex.rxjava3.core.Completable as a_2
import io.reactivex.rxjava3.core.Single as w_2
import trip.garrario.bmw.GarraRioBmwExecutor

/**
 * Supplies the SDK for a vehicle and releases it; the provisioner calls only one of these for each
 * VIN change.
 */
interface BmwSdkSelector {
    fun select(vin: String): w_2<GarraRioBmwExecutor>
    fun deselect(): a_2
}
