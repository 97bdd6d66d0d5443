package ralmetec

import com.melbebex.hw43provision.location.Hw43RentedVehicleBleAvailabilityProvider
import communication.notifications.NotificationUtil
import app.config.EnabledStateSource
import cow.cow_client.CowClient
import cow.lifecycle.CowConnectivity
import cow.lifecycle.CowDriverStateRepository
import javax.inject.Provider as a_2
import app.trip.message.PeldeDexPresenter
import singletons.InversBluetoothSdkRepository
import trip.PeldeDexInteractor
import trip.hw43.Hw43ActionsDispatchInteractor
import trip.preconditions.RentalPreconditionsDialogInteractor
import trip.garrario.bmw.BmwSdkClient
import trip.garrario.bmw.UsageCorrelationIdProvider
import app.vehicle.unlock.UnlockStateStore

/**
 * Fourteen lazy handles for an RalmeTecInteractor, each resolved only when get is called.
 */
class UnlockerProvider(
    private val cowClient: a_2<CowClient>,
    private val isEngineUnlockableProvider: a_2<UnlockStateStore>,
    private val networkConnectivityProvider: a_2<EnabledStateSource>,
    private val cowConnectivity: a_2<CowConnectivity>,
    private val cowDriverStateRepository: a_2<CowDriverStateRepository>,
    private val bmwSdkClient: a_2<BmwSdkClient>,
    private val peldeDexMessageInteractor: a_2<PeldeDexPresenter>,
    private val notificationUtil: a_2<NotificationUtil>,
    private val peldeDexInteractor: a_2<PeldeDexInteractor>,
    private val rentalPreconditionsDialogInteractor: a_2<RentalPreconditionsDialogInteractor>,
    private val usageCorrelationIdProvider: a_2<UsageCorrelationIdProvider>,
    private val inversBluetoothSdkRepository: a_2<InversBluetoothSdkRepository>,
    private val hw43ActionsDispatchInteractor: a_2<Hw43ActionsDispatchInteractor>,
    private val rentedVehicleBleAvailabilityProvider: a_2<Hw43RentedVehicleBleAvailabilityProvider>,
) : dagger.internal.Factory<RalmeTecInteractor>
 {
    /**
     * Each call resolves every handle and builds a fresh interactor, so no instance is shared
     * between calls.
     */
    override fun get() = Factory.createUnlocker(
        cowClient = cowClient.get(),
        isEngineUnlockableProvider = isEngineUnlockableProvider.get(),
        networkConnectivityProvider = networkConnectivityProvider.get(),
        cowConnectivity = cowConnectivity.get(),
        cowDriverStateRepository = cowDriverStateRepository.get(),
        bmwSdkClient = bmwSdkClient.get(),
        peldeDexMessageInteractor = peldeDexMessageInteractor.get(),
        notificationUtil = notificationUtil.get(),
        peldeDexInteractor = peldeDexInteractor.get(),
        rentalPreconditionsDialogInteractor = rentalPreconditionsDialogInteractor.get(),
        usageCorrelationIdProvider = usageCorrelationIdProvider.get(),
        inversBluetoothSdkRepository = inversBluetoothSdkRepository.get(),
        hw43ActionsDispatchInteractor = hw43ActionsDispatchInteractor.get(),
        rentedVehicleBleAvailabilityProvider = rentedVehicleBleAvailabilityProvider.get(),
    )

    /**
     * Naming the companion Factory lets get call Factory.createUnlocker while the class also
     * implements ralmetec.Factory.
     */
    companion object Factory {
        // JvmStatic exposes create as a static method to Java callers, with no Factory instance
        // needed.
        @JvmStatic
        fun create(
            cowClient: a_2<CowClient>,
            isEngineUnlockableProvider: a_2<UnlockStateStore>,
            networkConnectivityProvider: a_2<EnabledStateSource>,
            cowConnectivity: a_2<CowConnectivity>,
            cowDriverStateRepository: a_2<CowDriverStateRepository>,
            bmwSdkClient: a_2<BmwSdkClient>,
            peldeDexMessageInteractor: a_2<PeldeDexPresenter>,
            notificationUtil: a_2<NotificationUtil>,
            peldeDexInteractor: a_2<PeldeDexInteractor>,
            rentalPreconditionsDialogInteractor: a_2<RentalPreconditionsDialogInteractor>,
            usageCorrelationIdProvider: a_2<UsageCorrelationIdProvider>,
            inversBluetoothSdkRepository: a_2<InversBluetoothSdkRepository>,
            hw43ActionsDispatchInteractor: a_2<Hw43ActionsDispatchInteractor>,
            rentedVehicleBleAvailabilityProvider: a_2<Hw43RentedVehicleBleAvailabilityProvider>,
        ) = UnlockerProvider(
            cowClient,
            isEngineUnlockableProvider,
            networkConnectivityProvider,
            cowConnectivity,
            cowDriverStateRepository,
            bmwSdkClient,
            peldeDexMessageInteractor,
            notificationUtil,
            peldeDexInteractor,
            rentalPreconditionsDialogInteractor,
            usageCorrelationIdProvider,
            inversBluetoothSdkRepository,
            hw43ActionsDispatchInteractor,
            rentedVehicleBleAvailabilityProvider,
        )

        // Takes resolved dependencies and skips the handles, so an interactor can be built without
        // a provider.
        fun createUnlocker(
            cowClient: CowClient,
            isEngineUnlockableProvider: UnlockStateStore,
            networkConnectivityProvider: EnabledStateSource,
            cowConnectivity: CowConnectivity,
            cowDriverStateRepository: CowDriverStateRepository,
            bmwSdkClient: BmwSdkClient,
            peldeDexMessageInteractor: PeldeDexPresenter,
            notificationUtil: NotificationUtil,
            peldeDexInteractor: PeldeDexInteractor,
            rentalPreconditionsDialogInteractor: RentalPreconditionsDialogInteractor,
            usageCorrelationIdProvider: UsageCorrelationIdProvider,
            inversBluetoothSdkRepository: InversBluetoothSdkRepository,
            hw43ActionsDispatchInteractor: Hw43ActionsDispatchInteractor,
            rentedVehicleBleAvailabilityProvider: Hw43RentedVehicleBleAvailabilityProvider

        ) = RalmeTecInteractor(
            cowClient,
            isEngineUnlockableProvider,
            networkConnectivityProvider,
            cowConnectivity,
            cowDriverStateRepository,
            bmwSdkClient,
            peldeDexMessageInteractor,
            notificationUtil,
            peldeDexInteractor,
            rentalPreconditionsDialogInteractor,
            usageCorrelationIdProvider,
            inversBluetoothSdkRepository,
            hw43ActionsDispatchInteractor,
            rentedVehicleBleAvailabilityProvider,
        )
    }
}
