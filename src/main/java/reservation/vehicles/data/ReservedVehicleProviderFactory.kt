package reservation.vehicles.data

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3
import reservation2.ReservationRepository
import reservation2.ReservationRepository2

/**
 * Factory that defers building a ReservedVehicleProvider until get() is called, so each dependency
 * is resolved lazily from its Provider3.
 */
public class ReservedVehicleProviderFactory(
  private val reservationApiClient: Provider3<ReservationRepository>,
  private val reservationRepository: Provider3<ReservationRepository2>,
  private val scheduler: Provider3<Scheduler>,
) : Factory2<ReservedVehicleProvider> {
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
      reservationApiClient: Provider3<ReservationRepository>,
      reservationRepository: Provider3<ReservationRepository2>,
      scheduler: Provider3<Scheduler>,
    ): ReservedVehicleProviderFactory = ReservedVehicleProviderFactory(reservationApiClient,
        reservationRepository, scheduler)

    // Builds the provider directly from already resolved dependencies, bypassing the Provider3
    // indirection.
    public fun provideReservedVehicleProvider(
      reservationApiClient: ReservationRepository,
      reservationRepository: ReservationRepository2,
      scheduler: Scheduler,
    ): ReservedVehicleProvider =
        ReservedVehicleProvider(reservationApiClient, reservationRepository, scheduler)
  }
}
