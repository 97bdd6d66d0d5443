/*
 * Dagger factory for VehicleRentalCoordinator. It holds eight Providers, resolves every one of
 * them on each get and passes the results to newInstance, which calls the coordinator constructor.
 * Arguments are passed by position in the same order in create, get and newInstance. Each
 * parameter has a distinct type, so a swapped pair fails to compile instead of wiring the wrong
 * dependency. No coordinator is cached here, so each get returns a fresh instance built from
 * whatever the providers yield.
 */
package rental.domain

import app.config.VehicleAccountSource
import app.config.VehicleObserver
import app.location2.CurrentLocationSource
import pricing.offers.selection.OfferSelection
import rental.accounts.domain.TorbeRoInteractor
import app.vehicle.PreconditionsInteractor
import app.vehicle.GarraRioInteractor

internal class RentalFlowFactory(
    private val vehicleInteractionJudge: javax.inject.Provider<VehicleAccountSource>,
    private val openVehicleRequestInteractor: javax.inject.Provider<OpenVehicleRequestInteractor>,
    private val rentalPreconditionsDialogInteractor: javax.inject.Provider<PreconditionsInteractor>,
    private val lastFocusedVehiclePricingInteractor: javax.inject.Provider<OfferSelection>,
    private val torbeRoInteractor: javax.inject.Provider<TorbeRoInteractor>,
    private val pendingTncVehicleRepository: javax.inject.Provider<VehicleObserver>,
    private val currentCity: javax.inject.Provider<CurrentLocationSource>,
    private val userInGarraRioFlowProvider: javax.inject.Provider<GarraRioInteractor>
) : dagger.internal.Factory<VehicleRentalCoordinator> {
  /**
   * Providers are resolved left to right in constructor order. If one throws, the build stops
   * before the coordinator exists, and the providers after it are never asked.
   */
  override fun get(): VehicleRentalCoordinator =
      newInstance(vehicleInteractionJudge.get(), openVehicleRequestInteractor.get(),
          rentalPreconditionsDialogInteractor.get(), lastFocusedVehiclePricingInteractor.get(),
          torbeRoInteractor.get(), pendingTncVehicleRepository.get(), currentCity.get(),
          userInGarraRioFlowProvider.get())

  companion object {
    // JvmStatic exposes create as a static method on RentalFlowFactory for Java callers, without
    // going through Companion.
    @JvmStatic
    fun create(vehicleInteractionJudge: javax.inject.Provider<VehicleAccountSource>,
        openVehicleRequestInteractor: javax.inject.Provider<OpenVehicleRequestInteractor>,
        rentalPreconditionsDialogInteractor: javax.inject.Provider<PreconditionsInteractor>,
        lastFocusedVehiclePricingInteractor: javax.inject.Provider<
            OfferSelection>,
        torbeRoInteractor: javax.inject.Provider<TorbeRoInteractor>, pendingTncVehicleRepository:
        javax.inject.Provider<VehicleObserver>, currentCity: javax.inject.Provider<CurrentLocationSource>,
        userInGarraRioFlowProvider: javax.inject.Provider<GarraRioInteractor>): RentalFlowFactory =
        RentalFlowFactory(vehicleInteractionJudge, openVehicleRequestInteractor,
            rentalPreconditionsDialogInteractor, lastFocusedVehiclePricingInteractor,
            torbeRoInteractor, pendingTncVehicleRepository, currentCity,
            userInGarraRioFlowProvider)

    // newInstance has no JvmStatic, so Java reaches it through RentalFlowFactory.Companion. get
    // delegates here, which keeps the coordinator's constructor call in a single place.
    fun newInstance(vehicleInteractionJudge: VehicleAccountSource,
        openVehicleRequestInteractor: OpenVehicleRequestInteractor,
        rentalPreconditionsDialogInteractor: PreconditionsInteractor,
        lastFocusedVehiclePricingInteractor: OfferSelection,
        torbeRoInteractor: TorbeRoInteractor,
        pendingTncVehicleRepository: VehicleObserver,
        currentCity: CurrentLocationSource,
        userInGarraRioFlowProvider: GarraRioInteractor): VehicleRentalCoordinator =
        VehicleRentalCoordinator(vehicleInteractionJudge, openVehicleRequestInteractor,
            rentalPreconditionsDialogInteractor, lastFocusedVehiclePricingInteractor,
            torbeRoInteractor, pendingTncVehicleRepository, currentCity,
            userInGarraRioFlowProvider)
  }
}
