/*
 * A Dagger-style factory for the singleton ReservationRepository. create stores four providers,
 * and get() resolves each of them on every call and builds the repository through newInstance.
 * Moshi comes in as Provider<Lazy<Moshi>>, so the Moshi instance itself is not obtained until the
 * repository reads Lazy.value.
 */
package reservation2

import com.squareup.moshi.Moshi
import communication.net.AuthenticatedCallWrapper
import app.config.BuildSeriesSource
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.Lazy

class ReservationRepositoryFactory(
  private val authenticatedCallWrapper: Provider<AuthenticatedCallWrapper>,
  private val reservationApi: Provider<ReservationApi>,
  private val buildSeriesRepository: Provider<BuildSeriesSource>,
  private val moshi: Provider<Lazy<Moshi>>
) : Factory<ReservationRepository> {
  /**
   * Scoping to a single instance is left to whatever calls this factory, since get() builds a new
   * repository every time it is called.
   */
  override fun get(): ReservationRepository {
    return newInstance(authenticatedCallWrapper.get(), reservationApi.get(),
        buildSeriesRepository.get(), moshi.get())
  }

  companion object {
    @JvmStatic
    fun create(
      authenticatedCallWrapper: Provider<AuthenticatedCallWrapper>,
      reservationApi: Provider<ReservationApi>,
      buildSeriesRepository: Provider<BuildSeriesSource>,
      moshi: Provider<Lazy<Moshi>>
    ): ReservationRepositoryFactory = ReservationRepositoryFactory(authenticatedCallWrapper,
        reservationApi,
        buildSeriesRepository, moshi)

    fun newInstance(
      authenticatedCallWrapper: AuthenticatedCallWrapper,
      reservationApi: ReservationApi,
      buildSeriesRepository: BuildSeriesSource,
      moshi: Lazy<Moshi>
    ): ReservationRepository = ReservationRepository(authenticatedCallWrapper, reservationApi,
        buildSeriesRepository, moshi)
  }
}
