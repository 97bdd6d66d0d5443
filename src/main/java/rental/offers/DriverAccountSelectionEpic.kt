/*
 * Emits AccountSelectionChanged actions for the rented vehicle, merged with the actions from
 * accountSelectionRelay. invoke reads the vehicle only from the first state because of take(1),
 * then follows the DriverAccountSource stream for that vehicle. Later vehicle changes in the state
 * do not start a new lookup.
 */
package rental.offers

import com.jakewharton.rxrelay3.PublishRelay
import app.config.DriverAccountSource
import scopes.Injectable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import model.Vehicle
import rental.accounts.data.model.TorbeRo
import rental.tordavan.domain.TordaVanState
import rental.tordavan.domain.model.TordaVanAction

@Injectable
class DriverAccountSelectionEpic(
    private val torbeRoInteractor: DriverAccountSource
) : Function1<Observable<TordaVanState>, Observable<TordaVanAction>> {

    private val accountSelectionRelay = PublishRelay.create<TordaVanAction>()

    override fun invoke(
        recursiveState: Observable<TordaVanState>
    ): Observable<TordaVanAction> {

        // merge completes only once both sources complete, and an error from either source ends
        // the whole stream.
        return Observable.merge(
            recursiveState
                .map(VehicleOfState)
                .take(1)
                .flatMap(::driverAccountActions),
            accountSelectionRelay
        )
    }

    /**
     * Each TorbeRo from the source, except NoAccounts, becomes one AccountSelectionChanged action.
     */
    private fun driverAccountActions(vehicle: Vehicle): Observable<TordaVanAction> =
        torbeRoInteractor.observeTorbeRo(vehicle)
            .filter(HasTorbeRo)
            .map(AccountSelectionChangedMapper)


    private object HasTorbeRo : Predicate<TorbeRo> {

        // Only the NoAccounts case is rejected; every other TorbeRo variant passes.
        override fun test(t: TorbeRo) = t !is TorbeRo.NoAccounts
    }

    private object VehicleOfState : Function<TordaVanState, Vehicle> {

        override fun apply(t: TordaVanState) = t.vehicle
    }

    private object AccountSelectionChangedMapper : Function<TorbeRo, TordaVanAction> {

        override fun apply(t: TorbeRo) = TordaVanAction.AccountSelectionChanged(t)
    }
}
