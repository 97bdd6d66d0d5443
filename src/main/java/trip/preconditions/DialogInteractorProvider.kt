/*
 * A Dagger Factory that builds a RentalPreconditionsDialogInteractor from eight dependencies. The
 * constructor only stores one Provider per dependency. Each call to get() resolves every provider
 * and hands the values to newInstance, which calls the interactor's constructor, so every get()
 * returns a new interactor. Whether the dependencies themselves are shared between interactors
 * depends on how each provider is scoped. create builds the factory from providers, while
 * newInstance builds an interactor directly from ready instances.
 */
package trip.preconditions

import android.app.Activity
import android.os.Handler
import app.config.BluetoothController
import app.location.source.GpsController
import commonutils.ToastWrapper
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import privacy.permissions.RuntimePermissions
import javax.inject.Provider

/**
 * No provider is called here, so no dependency is created until get() runs.
 */
class DialogInteractorProvider(
    userLocationAccess: Provider<GpsController>,
    missingRentalPreconditionInteractor: Provider<RentalPreconditionsProvider>,
    bluetoothAdapterInteractor: Provider<BluetoothController>,
    runtimePermissions: Provider<RuntimePermissions>,
    activity: Provider<Activity>,
    toastWrapper: Provider<ToastWrapper>,
    mainScheduler: Provider<Scheduler>,
    mainHandler: Provider<Handler>
) : Factory<RentalPreconditionsDialogInteractor> {
    /**
     * The dependencies are kept as providers rather than resolved values, so resolving them is
     * deferred to each get() call.
     */
    private val userLocationAccessProvider = userLocationAccess
    private val missingRentalPreconditionInteractorProvider = missingRentalPreconditionInteractor
    private val bluetoothAdapterInteractorProvider = bluetoothAdapterInteractor
    private val runtimePermissionsProvider = runtimePermissions
    private val activityProvider = activity
    private val toastWrapperProvider = toastWrapper
    private val mainSchedulerProvider = mainScheduler
    private val mainHandlerProvider = mainHandler

    /**
     * Kotlin evaluates the arguments in the order they are written, so the providers are resolved
     * top to bottom. If any provider throws, the exception propagates and no interactor is built.
     */
    override fun get(): RentalPreconditionsDialogInteractor = newInstance(
        userLocationAccess = userLocationAccessProvider.get(),
        missingRentalPreconditionInteractor = missingRentalPreconditionInteractorProvider.get(),
        bluetoothAdapterInteractor = bluetoothAdapterInteractorProvider.get(),
        runtimePermissions = runtimePermissionsProvider.get(),
        activity = activityProvider.get(),
        toastWrapper = toastWrapperProvider.get(),
        mainScheduler = mainSchedulerProvider.get(),
        mainHandler = mainHandlerProvider.get()
    )

    companion object {
        // @JvmStatic lets Java code call create directly on the class, without going through
        // Companion.
        @JvmStatic
        fun create(
            userLocationAccess: Provider<GpsController>,
            missingRentalPreconditionInteractor: Provider<RentalPreconditionsProvider>,
            bluetoothAdapterInteractor: Provider<BluetoothController>,
            runtimePermissions: Provider<RuntimePermissions>,
            activity: Provider<Activity>,
            toastWrapper: Provider<ToastWrapper>,
            mainScheduler: Provider<Scheduler>,
            mainHandler: Provider<Handler>
        ) = DialogInteractorProvider(
            userLocationAccess,
            missingRentalPreconditionInteractor,
            bluetoothAdapterInteractor,
            runtimePermissions,
            activity,
            toastWrapper,
            mainScheduler,
            mainHandler
        )

        // This is not @JvmStatic, so Java reaches it through Companion. The arguments are passed
        // by position, so their order must match the interactor constructor's parameters.
        fun newInstance(
            userLocationAccess: GpsController, missingRentalPreconditionInteractor: RentalPreconditionsProvider,
            bluetoothAdapterInteractor: BluetoothController, runtimePermissions: RuntimePermissions,
            activity: Activity, toastWrapper: ToastWrapper, mainScheduler: Scheduler, mainHandler: Handler
        ) = RentalPreconditionsDialogInteractor(
            userLocationAccess, missingRentalPreconditionInteractor,
            bluetoothAdapterInteractor, runtimePermissions, activity, toastWrapper, mainScheduler,
            mainHandler
        )
    }
}
