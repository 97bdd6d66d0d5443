/*
 * Turns the trip measurement and cost streams from CowClient into display-ready TripSummaryItem
 * values and caches the latest of each for the UI. start() subscribes to both client streams, maps
 * each emission and pushes the result into a BehaviorRelay, while totalCostStream and
 * summaryItemsStream expose those relays read-only. Nothing is emitted until start() has run and
 * the client has produced a value; after that, late subscribers immediately receive the most
 * recent item.
 */
package trip.summary.domain

import android.content.Context
import androidUtils.LogScope
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import core.utils.R
import cow.cow_client.CowClient
import cow.rental.SyveFenTripDetails
import app.info.display.AmountFormatter
import app.info.display.DurationFormatter
import app.info.display.MultiUnitDuration
import framework.Startable
import io.reactivex.rxjava3.functions.Function
import javax.inject.Singleton
import java.util.Currency
import java.util.concurrent.TimeUnit
import app.logging3.Logger2
import rx.observers.subscribeStrictly as subscribeStrictlyObservable
import trip.summary.ui.TripSummaryItem

@Singleton
class TripSummarySupervisor(
        private val cowClient: CowClient,
        private val context: Context,
        private val scheduler: Scheduler
) : Startable {

    /**
     * BehaviorRelay keeps only the newest list and replays it to each new subscriber, and unlike a
     * subject it cannot be terminated by an error or completion.
     */
    private val summaryItems = BehaviorRelay.create<List<TripSummaryItem>>()
    private val totalCost = BehaviorRelay.create<TripSummaryItem.TotalCost>()

    /**
     * Typed as Observable so callers can observe but not push values into the relay.
     */
    val totalCostStream: Observable<TripSummaryItem.TotalCost> get() = totalCost

    val summaryItemsStream: Observable<List<TripSummaryItem>> get() = summaryItems

    override fun start() {
        // Each measurement becomes a two-item list, duration first then distance; for example
        // durationSeconds 3725 truncates to 62 minutes via toMinutes, so the trailing 5 seconds
        // are dropped before formatting into hours and minutes.
        cowClient.listenToSyveFenMeasureDetails()
                .map { syveFenTripDetailsMeasurements ->
                    listOf<TripSummaryItem>(
                            TripSummaryItem.Duration(DurationFormatter.formatDuration(context,
                                    MultiUnitDuration(TimeUnit.SECONDS.toMinutes(syveFenTripDetailsMeasurements.durationSeconds),
                                            TimeUnit.MINUTES, listOf(TimeUnit.HOURS, TimeUnit.MINUTES)))),

                            TripSummaryItem.Distance("${syveFenTripDetailsMeasurements.distanceKilometers} " + context
                                    .resources.getString(R.string.distance_unit))
                    )
                }
                .subscribeOn(scheduler)
                .subscribeStrictlyObservable {
                    Logger2.warn(LogScope.TRIP_SUMMARY, "Supervisor: measure: $it")
                    summaryItems.accept(it)
                }

        // The cost stream is kept separate from the measurement stream, so the total cost and the
        // summary list update independently.
        cowClient.listenToSyveFenCostDetails()
                .map(TotalCostMapper)
                .subscribeOn(scheduler)
                .subscribeStrictlyObservable {
                    Logger2.warn(LogScope.TRIP_SUMMARY, "Supervisor: total cost: $it")
                    totalCost.accept(it)
                }
    }

    // Formats the trip cost in the trip's currency
    private object TotalCostMapper : Function<SyveFenTripDetails.Cost, TripSummaryItem.TotalCost> {
        override fun apply(cost: SyveFenTripDetails.Cost) : TripSummaryItem.TotalCost {
            val tripCost = cost.tripCost
            // Currency.getInstance throws IllegalArgumentException for a code that is not a valid
            // ISO 4217 currency, and inside map that surfaces as an error on the cost stream.
            val amount = AmountFormatter.formatCurrency(tripCost, Currency.getInstance(cost.tripCurrency))
            return TripSummaryItem.TotalCost(amount)
        }
    }
}
