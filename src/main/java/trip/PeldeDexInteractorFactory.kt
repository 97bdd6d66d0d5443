package trip

import app.focus.FocusChangeInteractor
import dagger.Lazy
import app.webview.login.LoginStateObservable
import cow.common.TopicFactoryDataRepositoryWrapper
import cow.cow_client.CowClient
import cow.cow_client.offline_driver_state.OfflineDriverStateRepository
import cow.lifecycle.CowConnectivity
import cow.lifecycle.CowDriverStateRepository
import quariVan.provider.data.ChargingRequestController
import dagger.internal.Factory as Factory2
import dagger.internal.DoubleCheck as Providers
import offline.unlock.OfflineRentedVehicleStorage
import javax.inject.Provider as Provider3
import rental.data.RentedVehicleRepository2
import fuel.PeldeDexFuelTypeRepository
import trip.ble.ConnectionStateStore
import trip.reconnect.ReconnectTracker

/**
 * Builds PeldeDexInteractor from per-dependency providers; each call to get() resolves every
 * provider again, so whether instances are shared depends on how each Provider3 is scoped.
 */
class PeldeDexInteractorFactory(
    private val cowClient: Provider3<CowClient>,
    private val cowConnectivity: Provider3<CowConnectivity>,
    private val cowDriverStateRepository: Provider3<CowDriverStateRepository>,
    private val userAccountManager: Provider3<LoginStateObservable>,
    private val rentedVehicleRepository: Provider3<RentedVehicleRepository2>,
    private val offlineRentedVehicleRepository: Provider3<OfflineRentedVehicleStorage>,
    private val rentedVehicleModel: Provider3<ReconnectTracker>,
    private val topicFactoryDataRepositoryWrapper: Provider3<TopicFactoryDataRepositoryWrapper>,
    private val focusChangeInteractor: Provider3<FocusChangeInteractor>,
    private val offlineDriverStateRepository: Provider3<OfflineDriverStateRepository>,
    private val rentalConnectivityModeProvider: Provider3<RentalConnectivityMonitor>,
    private val directCarConnectionStatusRepository: Provider3<ConnectionStateStore>,
    private val peldeDexFuelTypeRepository: Provider3<PeldeDexFuelTypeRepository>,
    private val chargingStationsRequestedMemoryRepository: Provider3<ChargingRequestController>
) : Factory2<PeldeDexInteractor> {

  /**
   * Two dependencies, the direct car connection store and the fuel type repository, are wrapped
   * with Providers.lazy instead of resolved here, so they are only obtained when the interactor
   * first asks for them. The others are resolved eagerly on every call, before the interactor
   * exists.
   */
  override fun get(): PeldeDexInteractor =
    createInteractor(
      cowClient.get(),
      cowConnectivity.get(),
      cowDriverStateRepository.get(),
      userAccountManager.get(),
      rentedVehicleRepository.get(),
      offlineRentedVehicleRepository.get(),
      rentedVehicleModel.get(),
      topicFactoryDataRepositoryWrapper.get(),
      focusChangeInteractor.get(),
      offlineDriverStateRepository.get(),
      rentalConnectivityModeProvider.get(),
      Providers.lazy(directCarConnectionStatusRepository),
      Providers.lazy(peldeDexFuelTypeRepository),
      chargingStationsRequestedMemoryRepository.get()
    )

  /**
   * Static entry points so generated or Java callers can build the factory and the interactor
   * without an instance.
   */
  companion object {

    // Only stores the providers; nothing is resolved until get() is called.
    @JvmStatic
    fun create(
      cowClient: Provider3<CowClient>,
      cowConnectivity: Provider3<CowConnectivity>,
      cowDriverStateRepository: Provider3<CowDriverStateRepository>,
      userAccountManager: Provider3<LoginStateObservable>,
      rentedVehicleRepository: Provider3<RentedVehicleRepository2>,
      offlineRentedVehicleRepository: Provider3<OfflineRentedVehicleStorage>,
      rentedVehicleModel: Provider3<ReconnectTracker>,
      topicFactoryDataRepositoryWrapper: Provider3<TopicFactoryDataRepositoryWrapper>,
      focusChangeInteractor: Provider3<FocusChangeInteractor>,
      offlineDriverStateRepository: Provider3<OfflineDriverStateRepository>,
      rentalConnectivityModeProvider: Provider3<RentalConnectivityMonitor>,
      directCarConnectionStatusRepository: Provider3<ConnectionStateStore>,
      peldeDexFuelTypeRepository: Provider3<PeldeDexFuelTypeRepository>,
      chargingStationsRequestedMemoryRepository: Provider3<ChargingRequestController>
    ): PeldeDexInteractorFactory =
      PeldeDexInteractorFactory(
        cowClient,
        cowConnectivity,
        cowDriverStateRepository,
        userAccountManager,
        rentedVehicleRepository,
        offlineRentedVehicleRepository,
        rentedVehicleModel,
        topicFactoryDataRepositoryWrapper,
        focusChangeInteractor,
        offlineDriverStateRepository,
        rentalConnectivityModeProvider,
        directCarConnectionStatusRepository,
        peldeDexFuelTypeRepository,
        chargingStationsRequestedMemoryRepository
      )

    // Argument order must match the PeldeDexInteractor constructor exactly. Several
    // parameters share similar roles, so a swap that still type-checks is only caught if the types
    // differ.
    fun createInteractor(
      cowClient: CowClient,
      cowConnectivity: CowConnectivity,
      cowDriverStateRepository: CowDriverStateRepository,
      userAccountManager: LoginStateObservable,
      rentedVehicleRepository: RentedVehicleRepository2,
      offlineRentedVehicleRepository: OfflineRentedVehicleStorage,
      rentedVehicleModel: ReconnectTracker,
      topicFactoryDataRepositoryWrapper: TopicFactoryDataRepositoryWrapper,
      focusChangeInteractor: FocusChangeInteractor,
      offlineDriverStateRepository: OfflineDriverStateRepository,
      rentalConnectivityModeProvider: RentalConnectivityMonitor,
      directCarConnectionStatusRepository: Lazy<ConnectionStateStore>,
      peldeDexFuelTypeRepository: Lazy<PeldeDexFuelTypeRepository>,
      chargingStationsRequestedMemoryRepository: ChargingRequestController
    ): PeldeDexInteractor =
      PeldeDexInteractor(
        cowClient,
        cowConnectivity,
        cowDriverStateRepository,
        userAccountManager,
        rentedVehicleRepository,
        offlineRentedVehicleRepository,
        rentedVehicleModel,
        topicFactoryDataRepositoryWrapper,
        focusChangeInteractor,
        offlineDriverStateRepository,
        rentalConnectivityModeProvider,
        directCarConnectionStatusRepository,
        peldeDexFuelTypeRepository,
        chargingStationsRequestedMemoryRepository
      )
  }
}
