/*
 * Supplies RalmeTecInteractor values through the dagger Factory interface. An UnlockerProvider
 * holds fourteen javax.inject.Provider handles. Its get resolves each handle in turn and hands the
 * fourteen results to createUnlocker, which passes them by position to RalmeTecInteractor. The
 * static create only wraps the handles in a new UnlockerProvider and resolves nothing. The
 * instance keeps no state between calls beyond the handles themselves, so each get repeats all
 * fourteen lookups and then calls RalmeTecInteractor.
 */
package ralmetec

import com.melbebex.hw43provision.location.Hw43RentedVehicleBleAvailabilityProvider
import communication.notifications.NotificationUtil
import app.config.EnabledStateSource
import cow.cow_client.CowClient
import cow.lifecycle.CowConnectivity
import cow.lifecycle.CowDriverStateRepository
import javax.inject.Provider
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
    private val cowClient: Provider<CowClient>,
    private val isEngineUnlockableProvider: Provider<UnlockStateStore>,
    private val networkConnectivityProvider: Provider<EnabledStateSource>,
    private val cowConnectivity: Provider<CowConnectivity>,
    private val cowDriverStateRepository: Provider<CowDriverStateRepository>,
    private val bmwSdkClient: Provider<BmwSdkClient>,
    private val peldeDexMessageInteractor: Provider<PeldeDexPresenter>,
    private val notificationUtil: Provider<NotificationUtil>,
    private val peldeDexInteractor: Provider<PeldeDexInteractor>,
    private val rentalPreconditionsDialogInteractor: Provider<RentalPreconditionsDialogInteractor>,
    private val usageCorrelationIdProvider: Provider<UsageCorrelationIdProvider>,
    private val inversBluetoothSdkRepository: Provider<InversBluetoothSdkRepository>,
    private val hw43ActionsDispatchInteractor: Provider<Hw43ActionsDispatchInteractor>,
    private val rentedVehicleBleAvailabilityProvider: Provider<Hw43RentedVehicleBleAvailabilityProvider>,
) : dagger.internal.Factory<RalmeTecInteractor>
 {
    /**
     * Kotlin evaluates the named arguments in the order they are written, so the handles are
     * resolved from cowClient down to rentedVehicleBleAvailabilityProvider. If any Provider.get
     * throws, the lookups after it are skipped, createUnlocker is never reached and no interactor
     * is returned. The names tie each resolved value to its createUnlocker parameter regardless of
     * where it sits in the list.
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
        // JvmStatic makes this callable from Java as the static UnlockerProvider.create, with no
        // companion reference in front. The fourteen Provider type arguments are all different, so
        // passing two handles in the wrong order to the constructor fails to compile and cannot
        // silently misroute a dependency. Calling create builds only the wrapper. Nothing is
        // looked up until get runs.
        @JvmStatic
        fun create(
            cowClient: Provider<CowClient>,
            isEngineUnlockableProvider: Provider<UnlockStateStore>,
            networkConnectivityProvider: Provider<EnabledStateSource>,
            cowConnectivity: Provider<CowConnectivity>,
            cowDriverStateRepository: Provider<CowDriverStateRepository>,
            bmwSdkClient: Provider<BmwSdkClient>,
            peldeDexMessageInteractor: Provider<PeldeDexPresenter>,
            notificationUtil: Provider<NotificationUtil>,
            peldeDexInteractor: Provider<PeldeDexInteractor>,
            rentalPreconditionsDialogInteractor: Provider<RentalPreconditionsDialogInteractor>,
            usageCorrelationIdProvider: Provider<UsageCorrelationIdProvider>,
            inversBluetoothSdkRepository: Provider<InversBluetoothSdkRepository>,
            hw43ActionsDispatchInteractor: Provider<Hw43ActionsDispatchInteractor>,
            rentedVehicleBleAvailabilityProvider: Provider<Hw43RentedVehicleBleAvailabilityProvider>,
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

        // Takes already resolved instances, so an interactor can be built here without any
        // Provider. It is not JvmStatic, so Java code reaches it as
        // UnlockerProvider.Factory.createUnlocker. The arguments to RalmeTecInteractor are
        // positional, so the order of this parameter list decides which RalmeTecInteractor
        // parameter receives each value, whatever its name. Reordering parameters here means
        // changing the call below in the same way.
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
