package reservation.vehicles.data

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import reservation2.ReservationRepository
import reservation2.ReservationRepository2

/**
 * Factory that defers building a ReservedVehicleProvider until get() is called, so each dependency
 * is resolved lazily from its Provider.
 */
public class ReservedVehicleProviderFactory(
  private val reservationApiClient: Provider<ReservationRepository>,
  private val reservationRepository: Provider<ReservationRepository2>,
  private val scheduler: Provider<Scheduler>,
) : Factory<ReservedVehicleProvider> {
  /**
   * Each call pulls fresh values from the three providers and builds a new
   * ReservedVehicleProvider; nothing is cached here.
   */
  override public fun `get`(): ReservedVehicleProvider =
      provideReservedVehicleProvider(reservationApiClient.get(),
          reservationRepository.get(), scheduler.get())

  public companion object {
    @JvmStatic
    public fun create(
      reservationApiClient: Provider<ReservationRepository>,
      reservationRepository: Provider<ReservationRepository2>,
      scheduler: Provider<Scheduler>,
    ): ReservedVehicleProviderFactory = ReservedVehicleProviderFactory(reservationApiClient,
        reservationRepository, scheduler)

    // Builds the provider directly from already resolved dependencies, bypassing the Provider
    // indirection.
    public fun provideReservedVehicleProvider(
      reservationApiClient: ReservationRepository,
      reservationRepository: ReservationRepository2,
      scheduler: Scheduler,
    ): ReservedVehicleProvider =
        ReservedVehicleProvider(reservationApiClient, reservationRepository, scheduler)
  }
}
