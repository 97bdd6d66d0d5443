package trip.end.presentation

import cow.communication.topicfactory.TopicFactoryDataRepository
import cow.cow_client.CowClient
import cow.lifecycle.CowConnectivity
import io.reactivex.rxjava3.core.Scheduler
import app.config.AnalyticsTracker
import dagger.internal.Factory as Factory2
import feature.config.FeatureToggles
import javax.inject.Provider as Provider3
import singletons.InversBluetoothSdkRepository
import trip.end.domain.SyveFenCowInteractor
import trip.hw43.Hw43ActionsInteractor
import trip.hw43.Hw43StatusInteractor
import trip.garrario.bmw.UsageCorrelationIdProvider
import userLocation.UserLocationStreams
import app.vehicle.VehicleLocationSource

/**
 * Factory that resolves all twelve dependencies again on each get(), one provider per constructor
 * argument.
 */
class SyveFenCowInteractorProvider(
    private val cowClient: Provider3<CowClient>,
    private val cowConnectivity: Provider3<CowConnectivity>,
    private val usageCorrelationIdProvider: Provider3<UsageCorrelationIdProvider>,
    private val topicFactoryDataRepository: Provider3<TopicFactoryDataRepository>,
    private val inversBluetoothSdkRepository: Provider3<InversBluetoothSdkRepository>,
    private val hw43ActionsInteractor: Provider3<Hw43ActionsInteractor>,
    private val hw43StatusInteractor: Provider3<Hw43StatusInteractor>,
    private val currentCityFeatureTogglesProvider: Provider3<FeatureToggles>,
    private val analytics: Provider3<AnalyticsTracker>,
    private val userLocationProvider: Provider3<UserLocationStreams>,
    private val rentedVehicle: Provider3<VehicleLocationSource>,
    private val timerScheduler: Provider3<Scheduler>,
) : Factory2<SyveFenCowInteractor> {

    /**
     * Returns a new SyveFenCowInteractor on every call; callers wanting one shared instance must
     * keep it themselves.
     */
    override fun get(): SyveFenCowInteractor {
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

    companion object {

        /**
         * JvmStatic lets Java callers use create() without going through the companion object.
         */
        @JvmStatic
        fun create(
            cowClient: Provider3<CowClient>,
            cowConnectivity: Provider3<CowConnectivity>,
            usageCorrelationIdProvider: Provider3<UsageCorrelationIdProvider>,
            topicFactoryDataRepository: Provider3<TopicFactoryDataRepository>,
            inversBluetoothSdkRepository: Provider3<InversBluetoothSdkRepository>,
            hw43ActionsInteractor: Provider3<Hw43ActionsInteractor>,
            hw43StatusInteractor: Provider3<Hw43StatusInteractor>,
            currentCityFeatureTogglesProvider: Provider3<FeatureToggles>,
            analytics: Provider3<AnalyticsTracker>,
            userLocationProvider: Provider3<UserLocationStreams>,
            rentedVehicle: Provider3<VehicleLocationSource>,
            timerScheduler: Provider3<Scheduler>,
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
         * Builds an interactor directly from resolved instances, without providers.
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
