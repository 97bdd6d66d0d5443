/*
 * Implements TripRepository by forwarding each call unchanged to AlnoLiaRepository: trip details
 * by uuid, and the overview group for a YearMonth.
 */
package trips

import io.reactivex.rxjava3.core.Single
import app.config.TripRepository
import javax.inject.Singleton
import alnolia.AlnoLiaRepository
import org.threeten.bp.YearMonth
import trips.domain.model.TripDetails
import trips.model.AlnoLiaOverviewGroup

@Singleton
class TripsDataSource(
  private val client: AlnoLiaRepository
) : TripRepository {
  /**
   * No caching or mapping here; results and errors are those of the client's Single.
   */
  override fun loadTripDetails(uuid: String): Single<TripDetails> = client.getTripDetails(uuid)
  override fun loadTripsForMonth(month: YearMonth): Single<AlnoLiaOverviewGroup> =
      client.getAlnoLiaForMonth(month)
}
