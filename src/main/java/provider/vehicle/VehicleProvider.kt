/*
 * Publishes one shared stream of vehicles, each marked as discounted, given a minimum age and
 * rentability data. Raw vehicles, discounted VINs and rentability checks are combined and enriched
 * on the computation scheduler. The result is copied into an unmodifiable list, and the
 * reservation repository is synced before the list is emitted. The companion's mapper objects
 * receive this provider so they can reach its lazily injected dependencies.
 */
package provider.vehicle

import androidUtils.LogScope
import dagger.Lazy
import app.logging3.Logger2
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import app.config.TopicListSource
import cow.common.TopicFactoryDataRepositoryWrapper
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import javax.inject.Singleton
import java.util.Collections
import model.Vehicle
import reservation.model.ReservedVehicle
import reservation2.ReservationRepository2
import rx.extensions.shareReplay

/**
 * Singleton a list of [Vehicle] objects.
 */
@Singleton
class VehicleProvider(
  private val reservationRepository: Lazy<ReservationRepository2>,
  private val discountedVins: Lazy<TopicListSource>,
  private val rentabilityCheckProvider: Lazy<RentabilityCheckProvider>,
  private val topic: TopicFactoryDataRepositoryWrapper,
  cowVehicleProvider: VehicleListSource,
  computationScheduler: Scheduler,
) {
  /**
   * The chain is built only when first subscribed, and shareReplay is applied to the deferred
   * stream.
   */
  val vehicles: Observable<List<Vehicle>> = Observable.defer { createVehiclesStream(cowVehicleProvider, this, computationScheduler) }.shareReplay()

  /**
   * Holds the latest value from each of the three combined sources for one enrichment pass.
   */
  private data class VehiclesSourceData(
    val vehicles: Collection<Vehicle>,
    val discountedVins: List<String>,
    val rentabilityCheck: RentabilityChecker,
  )

  /**
   * Copies into a new ArrayList before wrapping, so later changes to the source list do not show
   * through the returned view.
   */
  private fun List<Vehicle>.toUnmodifiableList(): List<Vehicle> = Collections.unmodifiableList(ArrayList(this))

  private fun syncReservations(
    redundantReservationRepository: ReservationRepository2,
    vehicles: List<Vehicle>,
  ): Completable {
    // An empty list, such as the startWithItem seed, leaves the stored reservation untouched
    // instead of clearing it.
    if (vehicles.isEmpty()) {
      return Completable.complete()
    }

    // Only the first vehicle with a reservation is used; any further reserved vehicles are
    // ignored.
    val vehicleWithReservations = vehicles.firstOrNull { it.reservation != null }
    val reservedVehicle = vehicleWithReservations?.let(::ReservedVehicle)

    // With a reserved vehicle, the reservation is stored and then its hardware version name is put
    // to topic. Without one, the repository is cleared.
    return reservedVehicle?.let {
      redundantReservationRepository
        .completablePut(it)
        // TODO why is it here?
        .andThen(topic.completablePut(it.vehicle.nonNullHardwareVersion.name))
    } ?: redundantReservationRepository.completableClear()
  }

  companion object {
    private fun createVehiclesStream(cowVehicleProvider: VehicleListSource, vehicleProvider: VehicleProvider, computationScheduler: Scheduler): ObservableSource<List<Vehicle>> {

      // The empty seed list lets combineLatest emit as soon as the discounted VINs and the checks
      // arrive, before any vehicles do.
      return Observable.combineLatest(
        cowVehicleProvider.vehicles.startWithItem(emptyList()),
        vehicleProvider.discountedVins.get().observe(),
        vehicleProvider.rentabilityCheckProvider.get().observeChecks(),
        VehiclesSourceDataFactory
      )
        .observeOn(computationScheduler)
        .map(VehicleEnrichmentMapper)
        .map(VehicleListCopier(vehicleProvider))
        .switchMapSingle(ReservationSyncMapper(vehicleProvider))
        .doOnError(ErrorLogger)
    }

    private object VehiclesSourceDataFactory : Function3<Collection<Vehicle>, List<String>, RentabilityChecker, VehiclesSourceData> {
      override fun apply(
        vehicles: Collection<Vehicle>,
        discountedVins: List<String>,
        rentabilityCheck: RentabilityChecker,
      ) =
        VehiclesSourceData(vehicles, discountedVins, rentabilityCheck)
    }

    private object VehicleEnrichmentMapper : Function<VehiclesSourceData, List<Vehicle>> {
      override fun apply(sourceData: VehiclesSourceData): List<Vehicle> {
        val (vehicles, discountedVins, rentabilityCheck) = sourceData
        // Discount is a linear membership test on the VIN list. minAge comes from the location's
        // seriesInfo entry whose buildSeriesId matches the vehicle's, and it is 0 when no entry
        // matches.
        return vehicles.asSequence().map { vehicle ->
          val isDiscounted = vehicle.vin in discountedVins
          val enrichedVehicle = vehicle.copy(
            discounted = isDiscounted,
            minAge = vehicle.location.seriesInfo.firstOrNull { it.buildSeriesId == vehicle.buildSeries.buildSeriesId }
              ?.minAge ?: 0
          )
          // Rentability is checked on the already enriched copy, so the checker sees the
          // discounted flag and minAge.
          enrichedVehicle.copy(
            rentabilityData = rentabilityCheck.checkVehicle(enrichedVehicle).toRentabilityData()
          )
        }.toList()
      }
    }

    private class VehicleListCopier(val provider: VehicleProvider) : Function<List<Vehicle>, List<Vehicle>> {
      /**
       * with(provider) is needed because toUnmodifiableList is a member extension of
       * VehicleProvider.
       */
      override fun apply(vehicles: List<Vehicle>) = with(provider) {
        vehicles.toUnmodifiableList()
      }
    }

    private class ReservationSyncMapper(val provider: VehicleProvider) : Function<List<Vehicle>, SingleSource<out List<Vehicle>>> {
      override fun apply(vehicles: List<Vehicle>): SingleSource<out List<Vehicle>> {
        with(provider) {
          // Resolving the repository per emission defers creating it until the first list arrives.
          val reservationRepository = this.reservationRepository.get()
          return reservationRepository
            .let { syncReservations(it, vehicles) }
            .andThen(Single.just(vehicles))
        }
      }
    }

    private object ErrorLogger : Consumer<Throwable> {
      /**
       * Logged under LogScope.MAP with the throwable attached.
       */
      override fun accept(error: Throwable) {
        Logger2.error(LogScope.MAP, "Error while providing all vehicles: ", error)
      }
    }
  }
}
