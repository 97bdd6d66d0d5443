/*
 * Turns an enabled flag, the focused vehicle and that vehicle's driver accounts into one stream of
 * PaymentProfileState. The flag from observeEnabled drives an outer switchMap; for each flag it
 * switches over vehicleFocus, which merges focus changes with vehicles picked through
 * selectVehicle. A present vehicle under a true flag gets its account stream, starting with
 * Loading and mapped by ProfileStateMapper. Because each switchMap drops the previous inner
 * stream, a new flag or vehicle ends the older account subscription.
 */
package payment.profiles.domain

import app.config.DriverAccountSource
import app.config.VehicleSettingsSource
import app.focus.FocusChangeInteractor
import app.focus.vehicleOptionals
import scopes.InjectableMarker
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import model.Vehicle
import rental.accounts.data.model.TorbeRo
import rx.model.Optional
import rx.model.toOptional

/**
 * Observes the payment profile state for the focused vehicle. The driver accounts of a vehicle
 * are read from the [DriverAccountSource].
 */
@InjectableMarker
class PaymentProfileSelection(private val torbeRoInteractor: DriverAccountSource,
                              focusChangeInteractor: FocusChangeInteractor,
                              private val userAccountManager: VehicleSettingsSource) {

    /* Vehicles picked through selectVehicle */
    private val selectionRelay: BehaviorRelay<Optional<Vehicle>> = BehaviorRelay.create()

    /**
     * The focused vehicle, from focus changes or a picked vehicle
     */
    private val vehicleFocus: Observable<Optional<Vehicle>> = focusChangeInteractor.getFocusChanges().vehicleOptionals()
            .mergeWith(selectionRelay)
            .distinctUntilChanged()

    /**
     * Wraps the source call as a function so paymentProfilesStateForVehicle can build per-vehicle
     * streams from it.
     */
    private val torbeRo: (Vehicle) -> Observable<TorbeRo> =
            { vehicle -> torbeRoInteractor.observeTorbeRo(vehicle) }

    /**
     * defer builds the switchMap chain anew for each subscriber, so every subscription gets its
     * own chain over the shared sources.
     */
    val profileStates: Observable<PaymentProfileState> = Observable.defer {
        switchStates(vehicleFocus,
                torbeRoForVehicle = paymentProfilesStateForVehicle(torbeRo)
        )
    }

    /**
     * Delegates to the source; the new selection reaches profileStates through
     * observeTorbeRo if that stream emits it.
     */
    fun selectDriverAccount(driverAccountId: Long) =
            torbeRoInteractor.selectDriverAccount(driverAccountId)

    /**
     * The relay keeps the last picked vehicle and replays it to each new subscriber of
     * vehicleFocus; distinctUntilChanged drops a value equal to the one just emitted.
     */
    fun selectVehicle(vehicle: Vehicle) = selectionRelay.accept(vehicle.toOptional())

    private fun switchStates(vehicleFocus: Observable<Optional<Vehicle>>,
                             torbeRoForVehicle: (Vehicle) -> Observable<PaymentProfileState>):
            Observable<PaymentProfileState> =
            userAccountManager.observeEnabled()
                    .switchMap(FocusSwitchMapper(vehicleFocus, torbeRoForVehicle))

    /**
     * Maps the driver accounts of a vehicle to payment profile states, starting with
     * [PaymentProfileState.Loading].
     */
    private fun paymentProfilesStateForVehicle(torbeRo: (Vehicle) -> Observable<TorbeRo>):
            (Vehicle) -> Observable<PaymentProfileState> =
            { vehicle: Vehicle ->
                torbeRo(vehicle)
                        .map(ProfileStateMapper)
                        .startWithItem(PaymentProfileState.Loading)
            }

    private class FocusSwitchMapper(private val vehicleFocus: Observable<Optional<Vehicle>>,
                                    private val torbeRoForVehicle:
                                            (Vehicle) -> Observable<PaymentProfileState>)
        : Function<Boolean, ObservableSource<out PaymentProfileState>> {

        private class VehicleAccountsMapper(
                private val focused: Boolean,
                private val torbeRoForVehicle:
                (Vehicle) -> Observable<PaymentProfileState>
        ) : Function<Optional<Vehicle>, ObservableSource<out PaymentProfileState>> {
            override fun apply(vehicleOptional: Optional<Vehicle>): ObservableSource<out PaymentProfileState> {
                // Destructuring the Optional yields its value, or null when it is empty.
                val (vehicle) = vehicleOptional
                // For example, an empty Optional gives Hidden; a vehicle with focused false gives
                // Hidden; a vehicle with focused true gives Loading, then one state per TorbeRo.
                return when (vehicle) {
                    null -> Observable.just(PaymentProfileState.Hidden)
                    else -> when (focused) {
                        true -> torbeRoForVehicle(vehicle)
                        false -> Observable.just(PaymentProfileState.Hidden)
                    }
                }
            }
        }

        /**
         * Each new flag value subscribes to vehicleFocus again, with a mapper that carries that
         * flag.
         */
        override fun apply(focused: Boolean) =
                vehicleFocus.switchMap(VehicleAccountsMapper(focused, torbeRoForVehicle))
    }

    private object ProfileStateMapper : Function<TorbeRo, PaymentProfileState> {
        /**
         * The when has no else branch, so a TorbeRo case added without a branch here stops
         * compilation. NoAccounts maps to Hidden, the long-term and single-account cases show
         * their selected account, and ManyAccounts passes the whole object to the list state.
         */
        override fun apply(torbeRo: TorbeRo) = when (torbeRo) {
            TorbeRo.NoAccounts -> PaymentProfileState.Hidden
            is TorbeRo.LongTermTorbeRo ->
                PaymentProfileState.ShowPrebookedPaymentProfile(torbeRo.selectedAccount)
            is TorbeRo.ShortTermTorbeRo.SingleAccount ->
                PaymentProfileState.ShowPaymentProfile(torbeRo.selectedAccount)
            is TorbeRo.ShortTermTorbeRo.ManyAccounts ->
                PaymentProfileState.ShowPaymentProfileList(torbeRo)
        }
    }
}
