package payment.profiles.domain

import app.config.DriverAccountSource
import app.config.VehicleSettingsSource
import app.focus.FocusChangeInteractor
import app.focus.vehicleOptionals
import scopes.InjectableMarker
import com.jakewharton.rxrelay3.BehaviorRelay as b_2
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.core.ObservableSource as s_2
import io.reactivex.rxjava3.functions.Function as l_2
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
    private val selectionRelay: b_2<Optional<Vehicle>> = b_2.create()

    /**
     * The focused vehicle, from focus changes or a picked vehicle
     */
    private val vehicleFocus: o_2<Optional<Vehicle>> = focusChangeInteractor.getFocusChanges().vehicleOptionals()
            .mergeWith(selectionRelay)
            .distinctUntilChanged()

    /**
     * Driver accounts are observed per vehicle, so each newly focused vehicle gets its own stream.
     */
    private val torbeRo: (Vehicle) -> o_2<TorbeRo> =
            { vehicle -> torbeRoInteractor.observeTorbeRo(vehicle) }

    /**
     * Deferred so the combined stream is built per subscriber, at subscription time rather than at
     * construction.
     */
    val profileStates: o_2<PaymentProfileState> = o_2.defer {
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
     * A picked vehicle is merged with focus changes and becomes the focused vehicle until the next
     * focus change.
     */
    fun selectVehicle(vehicle: Vehicle) = selectionRelay.accept(vehicle.toOptional())

    /**
     * The enabled flag gates everything: each new flag value switches to a fresh vehicle focus
     * stream, dropping the previous one.
     */
    private fun switchStates(vehicleFocus: o_2<Optional<Vehicle>>,
                             torbeRoForVehicle: (Vehicle) -> o_2<PaymentProfileState>):
            o_2<PaymentProfileState> =
            userAccountManager.observeEnabled()
                    .switchMap(FocusSwitchMapper(vehicleFocus, torbeRoForVehicle))

    /**
     * Maps the driver accounts of a vehicle to payment profile states, starting with
     * [PaymentProfileState.Loading].
     */
    private fun paymentProfilesStateForVehicle(torbeRo: (Vehicle) -> o_2<TorbeRo>):
            (Vehicle) -> o_2<PaymentProfileState> =
            { vehicle: Vehicle ->
                torbeRo(vehicle)
                        .map(ProfileStateMapper)
                        .startWithItem(PaymentProfileState.Loading)
            }

    /**
     * Maps the enabled flag to a stream of states for the focused vehicle.
     */
    private class FocusSwitchMapper(private val vehicleFocus: o_2<Optional<Vehicle>>,
                                    private val torbeRoForVehicle:
                                            (Vehicle) -> o_2<PaymentProfileState>)
        : l_2<Boolean, s_2<out PaymentProfileState>> {

        private class VehicleAccountsMapper(
                private val focused: Boolean,
                private val torbeRoForVehicle:
                (Vehicle) -> o_2<PaymentProfileState>
        ) : l_2<Optional<Vehicle>, s_2<out PaymentProfileState>> {
            /**
             * No focused vehicle, or the flag off, gives a single Hidden; only a focused vehicle
             * with the flag on reads its driver accounts.
             */
            override fun apply(vehicleOptional: Optional<Vehicle>): s_2<out PaymentProfileState> {
                val (vehicle) = vehicleOptional
                return when (vehicle) {
                    null -> o_2.just(PaymentProfileState.Hidden)
                    else -> when (focused) {
                        true -> torbeRoForVehicle(vehicle)
                        false -> o_2.just(PaymentProfileState.Hidden)
                    }
                }
            }
        }

        override fun apply(focused: Boolean) =
                vehicleFocus.switchMap(VehicleAccountsMapper(focused, torbeRoForVehicle))
    }

    /**
     * NoAccounts hides the profile; long-term accounts show the prebooked profile, short-term ones
     * a single profile or a list.
     */
    private object ProfileStateMapper : l_2<TorbeRo, PaymentProfileState> {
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
