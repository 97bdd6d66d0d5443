/*
 * Builds the rollover dialog state for a vehicle. The rollover feature toggle is read first. Only
 * after it succeeds is the reservation info for the VIN fetched, with a two-second timeout. Both
 * values then feed a pure decision in the companion that picks whether the dialog is shown. A
 * failure anywhere in the chain, whether toggle, request or timeout, yields an empty default state
 * instead of an error.
 */
package app.reservation.di

import app.config.FeatureToggles
import reservation2.ReservationRepository as ReservationApiClient
import app.reservation4.ReservationRolloverInfoState
import app.reservation4.RolloverDialogState
import app.reservation4.RolloverInfo
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import reservation.data.dto.ReservationInfoDto
import toggle.data.Feature

@dagger.Reusable
class ReservationRolloverStateInteractor(
    private val featureToggles: FeatureToggles,
    private val reservationApiClient: ReservationApiClient,
    private val computationScheduler: Scheduler
) {

    /**
     * The timeout runs on the injected scheduler, and onErrorReturnItem wraps the whole flatMap,
     * so a toggle error is absorbed the same way as a slow or failed request.
     */
    fun observeRolloverInfo(vin: String): Single<ReservationRolloverInfoState> =
        featureToggles.observeEnabled(Feature.RESERVATION_ROLLOVER).flatMap { isFeatureEnabled ->
            reservationApiClient.getReservationInfo(vin)
                .timeout(2, TimeUnit.SECONDS, computationScheduler)
                .map { reservationInfo ->
                    ReservationRolloverInfoState(
                        reservationInfo,
                        createRolloverInfo(
                            isFeatureEnabled,
                            reservationInfo,
                            with(RolloverInfo) { reservationInfo.fromReservationInfo() }
                        )
                    )
                }
        }.onErrorReturnItem(ReservationRolloverInfoState())

    companion object Factory {
        // Shows the dialog only when the toggle is on, the reservation is neither consecutive nor
        // overnight, and a rollover info was derived. Otherwise the result is Hide. The free
        // duration is divided by 60000, so 900000 becomes 15 minutes.
        fun createRolloverInfo(
            isEnabled: Boolean,
            reservationInfoDto: ReservationInfoDto,
            reservationRolloverInfo: RolloverInfo?
        ): RolloverDialogState {
            val reservationDuration = reservationInfoDto.freeReservationDuration
            return if (isEnabled && !reservationInfoDto.isConsecutiveReservation && !reservationInfoDto.isOverNightReservation)
                // milliseconds to minutes
                reservationRolloverInfo?.let { RolloverDialogState.Show(it, reservationDuration / 60000) }
                    ?: RolloverDialogState.Hide
            else RolloverDialogState.Hide
        }
    }

}
