package app.reservation.di

import app.config.FeatureToggles
import reservation2.ReservationRepository as ReservationApiClient
import fa.v_2

/**
 * get() resolves each dependency and builds a new interactor on every call. Nothing is cached
 * here.
 */
public class RolloverInfoProviderFactory(
  private val featureToggles: qa.a_2<FeatureToggles>,
  private val reservationApiClient: qa.a_2<ReservationApiClient>,
  private val computationScheduler: qa.a_2<v_2>,
) : h7.e_2<ReservationRolloverStateInteractor> {
  override fun `get`(): ReservationRolloverStateInteractor =
      newInstance(featureToggles.get(), reservationApiClient.get(),
      computationScheduler.get())

  public companion object {
    @JvmStatic
    public fun create(
      featureToggles: qa.a_2<FeatureToggles>,
      reservationApiClient: qa.a_2<ReservationApiClient>,
      computationScheduler: qa.a_2<v_2>,
    ): RolloverInfoProviderFactory =
        RolloverInfoProviderFactory(featureToggles, reservationApiClient, computationScheduler)

    // Builds the interactor directly from dependencies the caller already holds.
    public fun newInstance(
      featureToggles: FeatureToggles,
      reservationApiClient: ReservationApiClient,
      computationScheduler: v_2,
    ): ReservationRolloverStateInteractor =
        ReservationRolloverStateInteractor(featureToggles, reservationApiClient,
      computationScheduler)
  }
}
