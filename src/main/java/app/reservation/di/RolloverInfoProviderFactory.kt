/*
 * Dagger factory that builds ReservationRolloverStateInteractor from providers of its three
 * dependencies. get reads each provider at call time and passes the values to newInstance, which
 * calls the constructor directly.
 */
package app.reservation.di

import app.config.FeatureToggles
import reservation2.ReservationRepository as ReservationApiClient
import io.reactivex.rxjava3.core.Scheduler

public class RolloverInfoProviderFactory(
  private val featureToggles: javax.inject.Provider<FeatureToggles>,
  private val reservationApiClient: javax.inject.Provider<ReservationApiClient>,
  private val computationScheduler: javax.inject.Provider<Scheduler>,
) : dagger.internal.Factory<ReservationRolloverStateInteractor> {
  /**
   * Every call constructs a new interactor; no instance is kept by this factory.
   */
  override fun `get`(): ReservationRolloverStateInteractor =
      newInstance(featureToggles.get(), reservationApiClient.get(),
      computationScheduler.get())

  public companion object {
    // create only wraps the providers; nothing is resolved until get is called.
    @JvmStatic
    public fun create(
      featureToggles: javax.inject.Provider<FeatureToggles>,
      reservationApiClient: javax.inject.Provider<ReservationApiClient>,
      computationScheduler: javax.inject.Provider<Scheduler>,
    ): RolloverInfoProviderFactory =
        RolloverInfoProviderFactory(featureToggles, reservationApiClient, computationScheduler)

    public fun newInstance(
      featureToggles: FeatureToggles,
      reservationApiClient: ReservationApiClient,
      computationScheduler: Scheduler,
    ): ReservationRolloverStateInteractor =
        ReservationRolloverStateInteractor(featureToggles, reservationApiClient,
      computationScheduler)
  }
}
