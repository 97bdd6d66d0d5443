/*
 * Dagger factory that builds SyveFenCowInteractor from twelve dependencies, each arriving as a
 * javax.inject Provider. get() resolves every provider with its own get() call and hands the plain
 * values to newInstance, which calls the interactor constructor. create() is the static entry
 * point that wraps the twelve providers in a factory. The same twelve parameters appear in the
 * constructor, get(), create() and newInstance(), so adding, removing or retyping a dependency
 * means changing all four places together.
 */
package trip.end.presentation

import cow.communication.topicfactory.TopicFactoryDataRepository
import cow.cow_client.CowClient
import cow.lifecycle.CowConnectivity
import io.reactivex.rxjava3.core.Scheduler
import app.config.AnalyticsTracker
import dagger.internal.Factory
import feature.config.FeatureToggles
import javax.inject.Provider
import singletons.InversBluetoothSdkRepository
import trip.end.domain.SyveFenCowInteractor
import trip.hw43.Hw43ActionsInteractor
import trip.hw43.Hw43StatusInteractor
import trip.garrario.bmw.UsageCorrelationIdProvider
import userLocation.UserLocationStreams
import app.vehicle.VehicleLocationSource

/**
 * Stores only providers, not instances, so nothing is resolved until get() runs. Each get() call
 * resolves all twelve again, and whether that gives fresh or shared objects depends on each
 * provider.
 */
class SyveFenCowInteractorProvider(
    private val cowClient: Provider<CowClient>,
    private val cowConnectivity: Provider<CowConnectivity>,
    private val usageCorrelationIdProvider: Provider<UsageCorrelationIdProvider>,
    private val topicFactoryDataRepository: Provider<TopicFactoryDataRepository>,
    private val inversBluetoothSdkRepository: Provider<InversBluetoothSdkRepository>,
    private val hw43ActionsInteractor: Provider<Hw43ActionsInteractor>,
    private val hw43StatusInteractor: Provider<Hw43StatusInteractor>,
    private val currentCityFeatureTogglesProvider: Provider<FeatureToggles>,
    private val analytics: Provider<AnalyticsTracker>,
    private val userLocationProvider: Provider<UserLocationStreams>,
    private val rentedVehicle: Provider<VehicleLocationSource>,
    private val timerScheduler: Provider<Scheduler>,
) : Factory<SyveFenCowInteractor> {

    /**
     * Returns a new SyveFenCowInteractor on every call; callers wanting one shared instance must
     * keep it themselves.
     */
    override fun get(): SyveFenCowInteractor {
        // Named arguments keep this call correct even if newInstance's parameters are reordered,
        // unlike the positional calls below. Kotlin evaluates arguments left to right, so the
        // providers are resolved in the order listed here.
        return newInstance(
            cowClient = cowClient.get(),
            cowConnectivity = cowConnectivity.get(),
            usageCorrelationIdProvider = usageCorrelationIdProvider.get(),
            topicFactoryDataRepository = topicFactoryDataRepository.get(),
            inversBluetoothSdkRepository = inversBluetoothSdkRepository.get(),
            hw43ActionsInteractor = hw43ActionsInteractor.get(),
            hw43StatusInteractor = hw43StatusInteractor.get(),
            currentCityFeatureTogglesProvider = currentCityFeatureTogglesProvider.get(),
            analytics = analytics.get(),
            userLocationProvider = userLocationProvider.get(),
            rentedVehicle = rentedVehicle.get(),
            timerScheduler = timerScheduler.get(),
        )
    }

    /**
     * create() builds the factory from providers, while newInstance() builds the interactor
     * straight from resolved values without touching any provider.
     */
    companion object {

        @JvmStatic
        fun create(
            cowClient: Provider<CowClient>,
            cowConnectivity: Provider<CowConnectivity>,
            usageCorrelationIdProvider: Provider<UsageCorrelationIdProvider>,
            topicFactoryDataRepository: Provider<TopicFactoryDataRepository>,
            inversBluetoothSdkRepository: Provider<InversBluetoothSdkRepository>,
            hw43ActionsInteractor: Provider<Hw43ActionsInteractor>,
            hw43StatusInteractor: Provider<Hw43StatusInteractor>,
            currentCityFeatureTogglesProvider: Provider<FeatureToggles>,
            analytics: Provider<AnalyticsTracker>,
            userLocationProvider: Provider<UserLocationStreams>,
            rentedVehicle: Provider<VehicleLocationSource>,
            timerScheduler: Provider<Scheduler>,
        ): SyveFenCowInteractorProvider {
            // Arguments are passed by position, so their order must match the
            // SyveFenCowInteractorProvider constructor exactly.
            return SyveFenCowInteractorProvider(
                cowClient,
                cowConnectivity,
                usageCorrelationIdProvider,
                topicFactoryDataRepository,
                inversBluetoothSdkRepository,
                hw43ActionsInteractor,
                hw43StatusInteractor,
                currentCityFeatureTogglesProvider,
                analytics,
                userLocationProvider,
                rentedVehicle,
                timerScheduler,
            )
        }

        /**
         * Does no validation or caching: every call constructs a new interactor from exactly the
         * instances passed in.
         */
        fun newInstance(
            cowClient: CowClient,
            cowConnectivity: CowConnectivity,
            usageCorrelationIdProvider: UsageCorrelationIdProvider,
            topicFactoryDataRepository: TopicFactoryDataRepository,
            inversBluetoothSdkRepository: InversBluetoothSdkRepository,
            hw43ActionsInteractor: Hw43ActionsInteractor,
            hw43StatusInteractor: Hw43StatusInteractor,
            currentCityFeatureTogglesProvider: FeatureToggles,
            analytics: AnalyticsTracker,
            userLocationProvider: UserLocationStreams,
            rentedVehicle: VehicleLocationSource,
            timerScheduler: Scheduler,
        ): SyveFenCowInteractor {
            // Arguments are passed by position, so their order must match the
            // SyveFenCowInteractor constructor. Several share no type, but reordering any two of
            // the same type would compile and wire them wrongly.
            return SyveFenCowInteractor(
                cowClient,
                cowConnectivity,
                usageCorrelationIdProvider,
                topicFactoryDataRepository,
                inversBluetoothSdkRepository,
                hw43ActionsInteractor,
                hw43StatusInteractor,
                currentCityFeatureTogglesProvider,
                analytics,
                userLocationProvider,
                rentedVehicle,
                timerScheduler,
            )
        }
    }
}
