/*
 * Collects preauth and offer states from submit, turns each into WorkManager input data, and
 * enqueues a PreauthLoggerWorker that sends it as an audit. Submissions pass through a
 * PublishRelay, which does not replay, so anything submitted before start subscribes is lost. The
 * pipeline drops Loading and Hide states and maps the rest to Data holding the offer result, audit
 * level, skip reason and timestamp. It then suppresses any Data equal to the one before it.
 * Because the event date is part of that Data, repeats only collapse when their formatted time
 * also matches.
 */
package rental.tordavan.preauthLogging

import android.content.Context
import android_base.AppIdentifiers
import androidx.work.Data
import androidx.work.workDataOf
import app.info.display.ClockProvider
import app.info.display.formatWithDash as formatLongWithDash
import com.jakewharton.rxrelay3.PublishRelay
import cow.util.audit.AuditLevel
import javax.inject.Singleton
import framework.Startable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Predicate
import model.Vehicle
import pricing.data.PrebookedOffer
import rental.tordavan.domain.model.RentalOffersState
import reservation.model.SpecialReservation
import rx.observers.subscribeStrictly as subscribeStrictlyObservable

/**
 * Supervisor for launching a [PreauthLoggerWorker] instance.
 *
 */

@Singleton
class PreauthAuditSupervisor(
    private val appIdentifiers: AppIdentifiers,
    private val context: Context,
    private val clockProvider: ClockProvider,
    private val scheduler: Scheduler
) : Startable {

    /**
     * Fed by submit and read only by the pipeline built in start.
     */
    private val relay: PublishRelay<PreAuthAuditSenderData> = PublishRelay.create()

    /**
     * Builds the worker's input Data. A station-based special reservation with a JWT takes
     * precedence over the offers state.
     */
    private fun createWorkDataFromRentalOffer(
        rentalOffersState: RentalOffersState,
        loggingSource: LoggingSource,
        vehicle: Vehicle,
        offerId: String?,
        amount: Double?
    ): Data {

        // Falls back to the throwable's toString when it has no message, so failure results always
        // carry some text.
        fun Throwable.getMessageString(): String {
            return this.message ?: this.toString()
        }

        // The reservation branch yields null when the reservation is not station-based or has no
        // token. Only then does the elvis fall through to the offers state.
        val rentalOfferResult: OffersResult? =
            vehicle.reservation?.specialReservation?.let { specialReservation ->
                if (specialReservation is SpecialReservation.StationBased) {
                    val jwtToken = specialReservation.jwtToken
                    if (jwtToken != null) {
                        OffersResult.Success.TokenReceived(jwtToken)
                    } else
                        null
                } else
                    null
            } ?: when (rentalOffersState) {
                // Hide and Loading give null here. They are already removed by ActiveStateFilter
                // in start, which is the only caller path.
                RentalOffersState.Hide -> null
                RentalOffersState.Loading -> null
                is RentalOffersState.Available.Prebooked ->
                    OffersResult.Success.TokenReceived(rentalOffersState.prebookedOffer.offerJwt)
                is RentalOffersState.Available.ShortTerm ->
                    OffersResult.Success.TokenReceived(rentalOffersState.rentalOffers.selectedOffer.id)
                RentalOffersState.Failed.UserIsLoggedOut ->
                    OffersResult.Failure.LoggedOutFailure
                is RentalOffersState.Failed.TimedOutFromBE ->
                    OffersResult.Failure.TimeoutFailure(rentalOffersState.throwable.getMessageString())
                is RentalOffersState.Failed.ErrorFromBE ->
                    OffersResult.Failure.HttpErrorFailure(rentalOffersState.throwable.getMessageString())
            }

        // Only a Success gives INFO. A Failure and also a null result give ERROR.
        val level = if (rentalOfferResult is OffersResult.Success)
            AuditLevel.INFO
        else
            AuditLevel.ERROR

        // Checks run in order: failure, then missing amount, then zero. For example, PreAuth with
        // a token result and amount 0.0 gives SKIPPED_ZERO_AMOUNT. With amount 12.5 it gives null,
        // so the worker reads no result and PreauthAuditData leaves out that tag.
        val preauthResult = when (loggingSource) {
            LoggingSource.Offers -> null // only relevant for PreAuth
            LoggingSource.PreAuth -> {
                when {
                    rentalOfferResult is OffersResult.Failure -> PreauthLoggingResult.SKIPPED_NO_OFFERS
                    amount == null -> PreauthLoggingResult.SKIPPED_NO_AMOUNT
                    amount == 0.0 -> PreauthLoggingResult.SKIPPED_ZERO_AMOUNT
                    else -> null
                }
            }
        }

        // The time is taken when the submission is mapped, not when the worker runs, so delayed or
        // retried work keeps the original event time.
        val dateTimeString = clockProvider.now().formatLongWithDash(context)

        // A TokenReceived result is written as its class name only, so the token itself is not
        // stored under the logging-type key. A null amount is stored as the text "null".
        return workDataOf(
            appIdentifiers.EXTRA_PRE_AUTH_LOGGER_VIN to vehicle.vin,
            appIdentifiers.EXTRA_PRE_AUTH_LOGGER_SOURCE to loggingSource.toString(),
            appIdentifiers.EXTRA_PRE_AUTH_LOGGER_LOGGING_TYPE_INFO to
                if (rentalOfferResult is OffersResult.Success.TokenReceived)
                    OffersResult.Success.TokenReceived::class.java.simpleName
                else
                    rentalOfferResult.toString(),
            appIdentifiers.EXTRA_PRE_AUTH_LOGGER_SELECTED_OFFER_ID to offerId,
            appIdentifiers.EXTRA_PRE_AUTH_LOGGER_AMOUNT to amount.toString(),
            appIdentifiers.EXTRA_PRE_AUTH_LOGGER_AUDIT_LEVEL_TYPE to level.name,
            appIdentifiers.EXTRA_PRE_AUTH_RESULT to preauthResult?.name,
            appIdentifiers.EXTRA_PRE_AUTH_EVENT_DATE to dateTimeString
        )
    }

    /**
     * Passes only states other than Loading and Hide, so transient or hidden states produce no
     * audit.
     */
    private object ActiveStateFilter : Predicate<PreAuthAuditSenderData> {
        private fun isActive(senderData: PreAuthAuditSenderData): Boolean =
            senderData.rentalOffersState != RentalOffersState.Loading &&
                senderData.rentalOffersState != RentalOffersState.Hide

        override fun test(t: PreAuthAuditSenderData): Boolean = isActive(t)
    }

    /**
     * Emits to the relay. Once start has subscribed, filtering, mapping and enqueueing all follow
     * from this emission.
     */
    fun submit(
        rentalOffersState: RentalOffersState,
        vehicle: Vehicle,
        loggingSource: LoggingSource,
        amount: Double?
    ) {
        relay.accept(
            PreAuthAuditSenderData(
                rentalOffersState = rentalOffersState,
                vehicle = vehicle,
                loggingSource = loggingSource,
                amount = amount
            )
        )
    }

    /**
     * For ShortTerm this returns actualOfferId, while the logged token comes from
     * selectedOffer.id. A slim prebooked offer contributes its offerJwt, and other states give
     * null.
     */
    private fun RentalOffersState.getOfferId(): String? =
        when (this) {
            is RentalOffersState.Available.ShortTerm -> this.rentalOffers.selectedOffer.actualOfferId
            is RentalOffersState.Available.Prebooked -> {
                when (val offer = this.prebookedOffer) {
                    is PrebookedOffer.FullPrebookedOffer -> offer.id
                    is PrebookedOffer.SlimCowOffer -> offer.offerJwt
                }
            }
            else -> null
        }

    /**
     * Each call adds another subscription, so calling start twice would enqueue every event twice.
     */
    override fun start() {
        relay
            .subscribeOn(scheduler)
            .filter(ActiveStateFilter)
            .map { senderData ->
                createWorkDataFromRentalOffer(
                    senderData.rentalOffersState,
                    senderData.loggingSource,
                    senderData.vehicle,
                    senderData.rentalOffersState.getOfferId(),
                    senderData.amount
                )
            }
            .distinctUntilChanged()
            .subscribeStrictlyObservable { workManagerData ->
                PreauthLoggerWorker.enqueue(workManagerData, context)
            }
    }

    /**
     * Relay payload carrying the raw submit arguments. Deduplication acts on the mapped Data, not
     * on this object.
     */
    private data class PreAuthAuditSenderData(
        val rentalOffersState: RentalOffersState,
        val vehicle: Vehicle,
        val loggingSource: LoggingSource,
        val amount: Double?
    )
}
