/*
 * Contract for choosing the SDK executor for a VIN, or releasing the current choice.
 */
package trip.bmw

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import trip.garrario.bmw.GarraRioBmwExecutor

interface BmwSdkSelector {
    fun select(vin: String): Single<GarraRioBmwExecutor>
    fun deselect(): Completable
}
