/*
 * Loads one trip's details by uuid, or one month's AlnoLiaOverviewGroup by YearMonth, each as a
 * Single.
 */
package app.config

import io.reactivex.rxjava3.core.Single
import org.threeten.bp.YearMonth
import trips.domain.model.TripDetails
import trips.model.AlnoLiaOverviewGroup

interface TripRepository {
    fun loadTripDetails(uuid: String): Single<TripDetails>
    fun loadTripsForMonth(month: YearMonth): Single<AlnoLiaOverviewGroup>
}
