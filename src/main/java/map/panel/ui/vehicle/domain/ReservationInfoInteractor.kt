/*
 * Produces a stream of reservation info panel states for the focused vehicle, skipping
 * station-based vehicles. A private visibility flag combines the vehicle setting, onboarding
 * completion and rental state. The public stream is rebuilt for each subscriber through defer and
 * follows focus changes, fetching rollover info for the vehicle while the flag is true. The inner
 * mapper turns that rollover state into a ReservationInfoState by formatting free time, extension
 * price and duration, and the per-minute rollover price. Hidden, missing, consecutive and failed
 * cases all collapse to an empty ReservationInfoState.
 */
package map.panel.ui.vehicle.domain

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import app.config.VehicleSettingsSource
import cow.driver.incoming.DriverState
import cow.driver.incoming.DriverStateUtil
import app.privilor.DriverStateObserver
import scopes.Injectable
import app.info.display.AmountFormatter
import app.info.display.formatZonedTime
import app.focus.FocusChangeInteractor
import app.focus.vehicleOptionals
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.functions.Predicate
import model.Vehicle
import onboarding.reggie.ReggieOnboardingInteractor
import reservation.data.dto.ReservationInfoDto
import app.reservation.state.ReservationInfo
import app.reservation.state.ReservationInfoState
import app.reservation.di.ReservationRolloverStateInteractor
import app.reservation4.ReservationRolloverInfoState
import app.reservation4.RolloverDialogState
import rx.extensions.filterNotEmpty as filterPresent
import unnamed.logInfo
import java.util.concurrent.TimeUnit

@Injectable
class ReservationInfoInteractor constructor(
    focusChangeInteractor: FocusChangeInteractor,
    userAccountManager: VehicleSettingsSource,
    reggieOnBoardingInteractor: ReggieOnboardingInteractor,
    cowDriverStateRepository: DriverStateObserver,
    reservationRolloverStateInteractor: ReservationRolloverStateInteractor) {

    /**
     * True only when the setting emits true, onboarding has not completed and the driver is not in
     * a rental. startWithItem(false) keeps it false until the setting first emits, though
     * combineLatest still waits for the other two sources. distinctUntilChanged stops repeated
     * equal values from re-fetching downstream.
     */
    private val reservationInfoVisible = Observable.combineLatest(
        userAccountManager.observeEnabled().startWithItem(false),
        reggieOnBoardingInteractor.completed.map(Function(Boolean::not)),
        cowDriverStateRepository.observeDriverState().map(Function { it: DriverState -> !DriverStateUtil.isInRental(it) }),
        Function3 { visible: Boolean, notCompleted: Boolean, notInRental: Boolean ->
            visible && notCompleted && notInRental
        }).distinctUntilChanged()

    val reservationInfo: Observable<ReservationInfoState> = Observable.defer { createReservationInfoStream(focusChangeInteractor, reservationRolloverStateInteractor) }

    private fun createReservationInfoStream(focusChangeInteractor: FocusChangeInteractor,
                                            reservationRolloverStateInteractor: ReservationRolloverStateInteractor): ObservableSource<ReservationInfoState> {
        // switchMap drops the previous vehicle's stream on each new focus, and inside it
        // switchMapSingle re-queries rollover info whenever visibility flips. Repeated focus on an
        // equal vehicle is ignored, and the leading empty state gives subscribers a value before
        // any focus arrives.
        return focusChangeInteractor.getFocusChanges().vehicleOptionals().filterPresent()
            .filter(Predicate { it: Vehicle -> !it.isStationBased })
            .distinctUntilChanged()
            .switchMap(Function { vehicle: Vehicle ->
                reservationInfoVisible
                    .switchMapSingle(Function { visible: Boolean ->
                        if (!visible) Single.just(ReservationInfoState())
                        else reservationRolloverStateInteractor.observeRolloverInfo(vehicle.vin)
                            .map(ToRolloverInfo())
                            .onErrorReturn { t ->
                                logInfo { "ReservationInfoInteractor.getReservationInfo failed: ${t.message}" }
                                // A failed lookup is logged and mapped to an empty state, so the
                                // outer stream does not terminate with an error.
                                ReservationInfoState()
                            }
                    })
            })
            .startWithItem(ReservationInfoState())
            .distinctUntilChanged()
    }

    private inner class ToRolloverInfo : Function<ReservationRolloverInfoState, ReservationInfoState> {

        override fun apply(state: ReservationRolloverInfoState): ReservationInfoState {
            val reservationInfo = state.reservationInfo
            // Missing info or a consecutive reservation yields an empty state, the same value
            // emitted while hidden.
            if (reservationInfo == null || reservationInfo.isConsecutiveReservation)
                return ReservationInfoState()

            val freeTime = formatFreeTime(reservationInfo)
            // When free time cannot be formatted (an overnight reservation with no end time), the
            // state carries null info instead. Extension duration is truncated to whole minutes,
            // e.g. 90000 ms gives "1".
            return ReservationInfoState(
                if (freeTime != null)
                    ReservationInfo(
                        checkEligible(reservationInfo),
                        reservationInfo.isOverNightReservation,
                        freeTime,
                        reservationInfo.reservationExtensionOffer.price.toString(),
                        TimeUnit.MILLISECONDS.toMinutes(reservationInfo.reservationExtensionOffer.duration).toString(),
                        reservationInfo.rolloverPricePerMinute?.let {
                            AmountFormatter.formatCurrency(it.toDouble(), reservationInfo.currency)
                        },
                        state.rolloverDialogState,
                        state.rolloverDialogState is RolloverDialogState.Show
                    )
                else
                    null
            )
        }

        // Only non-loyal customers inside their home legal entity qualify.
        private fun checkEligible(reservationInfoDto: ReservationInfoDto) =
            reservationInfoDto.isLoyalCustomer.not() && reservationInfoDto.isWithinHomeLegalEntity

        /**
         * Overnight reservations show the zoned end time, or null if it is absent; others show
         * whole minutes, e.g. 900000 ms becomes "15".
         */
        private fun formatFreeTime(reservationInfoDto: ReservationInfoDto) =
            if (reservationInfoDto.isOverNightReservation)
                reservationInfoDto.freeOvernightReservationUntil?.let { it.formatZonedTime() }
            else
                TimeUnit.MILLISECONDS.toMinutes(reservationInfoDto.freeReservationDuration).toString()
    }
}
