/*
 * Builds PeldeDexInteractor instances for Dagger. create() stores fourteen providers; get() reads
 * twelve of them at once and wraps the other two in DoubleCheck.lazy; createInteractor then passes
 * all fourteen to the interactor constructor in one fixed order. The factory holds no state
 * besides the providers, so every get() call yields a new interactor. Each get() also makes new
 * Lazy wrappers, so two interactors from the same factory never share a Lazy. Whether they end up
 * with the same store or repository depends only on the scope behind that provider.
 */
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
import dagger.internal.Factory
import dagger.internal.DoubleCheck
import offline.unlock.OfflineRentedVehicleStorage
import javax.inject.Provider
import rental.data.RentedVehicleRepository2
import fuel.PeldeDexFuelTypeRepository
import trip.ble.ConnectionStateStore
import trip.reconnect.ReconnectTracker

/**
 * Builds PeldeDexInteractor from per-dependency providers; each call to get() resolves every
 * provider again, so whether instances are shared depends on how each Provider is scoped.
 */
class PeldeDexInteractorFactory(
    private val cowClient: Provider<CowClient>,
    private val cowConnectivity: Provider<CowConnectivity>,
    private val cowDriverStateRepository: Provider<CowDriverStateRepository>,
    private val userAccountManager: Provider<LoginStateObservable>,
    private val rentedVehicleRepository: Provider<RentedVehicleRepository2>,
    private val offlineRentedVehicleRepository: Provider<OfflineRentedVehicleStorage>,
    private val rentedVehicleModel: Provider<ReconnectTracker>,
    private val topicFactoryDataRepositoryWrapper: Provider<TopicFactoryDataRepositoryWrapper>,
    private val focusChangeInteractor: Provider<FocusChangeInteractor>,
    private val offlineDriverStateRepository: Provider<OfflineDriverStateRepository>,
    private val rentalConnectivityModeProvider: Provider<RentalConnectivityMonitor>,
    private val directCarConnectionStatusRepository: Provider<ConnectionStateStore>,
    private val peldeDexFuelTypeRepository: Provider<PeldeDexFuelTypeRepository>,
    private val chargingStationsRequestedMemoryRepository: Provider<ChargingRequestController>
) : Factory<PeldeDexInteractor> {

  /**
   * Two dependencies, the direct car connection store and the fuel type repository, are wrapped
   * with DoubleCheck.lazy instead of resolved here, so they are only obtained when the interactor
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
      DoubleCheck.lazy(directCarConnectionStatusRepository),
      DoubleCheck.lazy(peldeDexFuelTypeRepository),
      chargingStationsRequestedMemoryRepository.get()
    )

  /**
   * Construction is split into two steps here. create builds the factory from providers without
   * calling any of them, and createInteractor builds the interactor from values already resolved.
   * get() is the only shown code that joins the two steps. A change to the PeldeDexInteractor
   * constructor therefore means editing the constructor call in createInteractor, its parameter
   * list and the argument list in get() together.
   */
  companion object {

    // @JvmStatic makes create callable from Java as a static method of PeldeDexInteractorFactory.
    // It only stores the providers, so no dependency is created until get() runs. For example, two
    // get() calls run cowClient.get() twice, but they leave directCarConnectionStatusRepository
    // unresolved until an interactor calls get() on its Lazy. Each Provider has a different type
    // argument, and javax.inject.Provider is invariant, so passing two providers in swapped
    // positions fails to compile instead of misrouting a dependency.
    @JvmStatic
    fun create(
      cowClient: Provider<CowClient>,
      cowConnectivity: Provider<CowConnectivity>,
      cowDriverStateRepository: Provider<CowDriverStateRepository>,
      userAccountManager: Provider<LoginStateObservable>,
      rentedVehicleRepository: Provider<RentedVehicleRepository2>,
      offlineRentedVehicleRepository: Provider<OfflineRentedVehicleStorage>,
      rentedVehicleModel: Provider<ReconnectTracker>,
      topicFactoryDataRepositoryWrapper: Provider<TopicFactoryDataRepositoryWrapper>,
      focusChangeInteractor: Provider<FocusChangeInteractor>,
      offlineDriverStateRepository: Provider<OfflineDriverStateRepository>,
      rentalConnectivityModeProvider: Provider<RentalConnectivityMonitor>,
      directCarConnectionStatusRepository: Provider<ConnectionStateStore>,
      peldeDexFuelTypeRepository: Provider<PeldeDexFuelTypeRepository>,
      chargingStationsRequestedMemoryRepository: Provider<ChargingRequestController>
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
