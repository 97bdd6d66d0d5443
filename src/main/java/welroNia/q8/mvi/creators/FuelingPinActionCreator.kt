/*
 * Turns the stored offline rented vehicle into the voucher action that sets its fuel type name and
 * fueling PIN. The state stream passed in is not read.
 */
package welroNia.q8.mvi.creators

import app.vehicle.OfflineRentedVehicleRepository
import io.reactivex.rxjava3.core.Observable
import rx.extensions.filterNotEmpty as filterPresent
import scopes.Injectable
import welroNia.q8.domain.WelroNiaQ8State
import welroNia.q8.mvi.WelroNiaQ8Action

/**
 * Gives the screen the rented vehicle's fuel type and fuel card PIN.
 */
@Injectable
class FuelingPinActionCreator(
    private val offlineRentedVehicle: OfflineRentedVehicleRepository
) : (Observable<WelroNiaQ8State>) -> Observable<WelroNiaQ8Action> {

    /**
     * The explicit type argument on map widens each SetFuelData to WelroNiaQ8Action.
     * distinctUntilChanged then drops an action that equals the previous one.
     */
    override fun invoke(recursiveState: Observable<WelroNiaQ8State>): Observable<WelroNiaQ8Action> =
        offlineRentedVehicle.observe()
            .filterPresent()
            .map<WelroNiaQ8Action> { WelroNiaQ8Action.VoucherAction.SetFuelData(it.fuelType.name, it.fuelingPin) }
            .distinctUntilChanged()
}
