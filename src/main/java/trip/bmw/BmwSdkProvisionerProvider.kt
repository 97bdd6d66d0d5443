/*
 * Dagger factory that builds BmwSdkProvisioner from nine providers. get resolves each provider on
 * every call, except the selector, which is wrapped in a DoubleCheck lazy and is created only when
 * the provisioner first needs it. createProvisioner takes dependencies that are already resolved
 * and passes them straight to the constructor in the same order. create builds the factory itself
 * from providers.
 */
package trip.bmw

import android.content.Context
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import javax.inject.Provider
import permission2.BmwSdkPermissionSchedulingProvider
import trip.garrario.bmw.BmwPermissionController
import trip.garrario.bmw.VinHolder
import trip.garrario.bmw.service.BmwSdkCommandsQueue
import trip.garrario.bmw.velbetia.VelbeTiaInitializedStatusRepository

/**
 * Stores only the providers; nothing is resolved until get runs.
 */
class BmwSdkProvisionerProvider(
        private val context: Provider<Context>,
        private val bmwSdkPermissionInteractor: Provider<BmwPermissionController>,
        private val velbeTiaInitializedStatusRepository: Provider<VelbeTiaInitializedStatusRepository>,
        private val bmwSdkRepository: Provider<BmwSdkRepository>,
        private val bmwSdkSelector: Provider<BmwSdkSelector>,
        private val desiredBmwSdkVinRepository: Provider<VinHolder>,
        private val permissionSchedulingProvider: Provider<BmwSdkPermissionSchedulingProvider>,
        private val bmwSdkCommandsQueue: Provider<BmwSdkCommandsQueue>,
        private val timeoutScheduler: Provider<Scheduler>
) : Factory<BmwSdkProvisioner> {
    /**
     * Each call builds a new BmwSdkProvisioner and calls get on eight of the providers; nothing
     * here caches the result.
     */
    override fun get(): BmwSdkProvisioner {
        // The selector provider is not called here: DoubleCheck.lazy defers it until the
        // provisioner calls get on the Lazy, then keeps that instance for this provisioner using
        // double-checked locking.
        return createProvisioner(
                context = context.get(),
                bmwSdkPermissionInteractor = bmwSdkPermissionInteractor.get(),
                velbeTiaInitializedStatusRepository = velbeTiaInitializedStatusRepository.get(),
                bmwSdkRepository = bmwSdkRepository.get(),
                bmwSdkSelector = DoubleCheck.lazy(bmwSdkSelector),
                desiredBmwSdkVinRepository = desiredBmwSdkVinRepository.get(),
                permissionSchedulingProvider = permissionSchedulingProvider.get(),
                bmwSdkCommandsQueue = bmwSdkCommandsQueue.get(),
                timeoutScheduler = timeoutScheduler.get()
        )
    }

    companion object {
        /**
         * Adds no wrapping of its own, so a caller with resolved dependencies must supply the Lazy
         * selector itself.
         */
        fun createProvisioner(
                context: Context,
                bmwSdkPermissionInteractor: BmwPermissionController,
                velbeTiaInitializedStatusRepository: VelbeTiaInitializedStatusRepository,
                bmwSdkRepository: BmwSdkRepository,
                bmwSdkSelector: dagger.Lazy<BmwSdkSelector>,
                desiredBmwSdkVinRepository: VinHolder,
                permissionSchedulingProvider: BmwSdkPermissionSchedulingProvider,
                bmwSdkCommandsQueue: BmwSdkCommandsQueue,
                timeoutScheduler: Scheduler
        ): BmwSdkProvisioner {
            return BmwSdkProvisioner(
                    context,
                    bmwSdkPermissionInteractor,
                    velbeTiaInitializedStatusRepository,
                    bmwSdkRepository,
                    bmwSdkSelector,
                    desiredBmwSdkVinRepository,
                    permissionSchedulingProvider,
                    bmwSdkCommandsQueue,
                    timeoutScheduler)
        }

        @JvmStatic
        fun create(
                context: Provider<Context>,
                bmwSdkPermissionInteractor: Provider<BmwPermissionController>,
                velbeTiaInitializedStatusRepository: Provider<VelbeTiaInitializedStatusRepository>,
                bmwSdkRepository: Provider<BmwSdkRepository>,
                bmwSdkSelector: Provider<BmwSdkSelector>,
                desiredBmwSdkVinRepository: Provider<VinHolder>,
                permissionSchedulingProvider: Provider<BmwSdkPermissionSchedulingProvider>,
                bmwSdkCommandsQueue: Provider<BmwSdkCommandsQueue>,
                timeoutScheduler: Provider<Scheduler>
        ): BmwSdkProvisionerProvider {
            // Only stores the providers; the returned factory resolves them on each get.
            return BmwSdkProvisionerProvider(
                    context,
                    bmwSdkPermissionInteractor,
                    velbeTiaInitializedStatusRepository,
                    bmwSdkRepository,
                    bmwSdkSelector,
                    desiredBmwSdkVinRepository,
                    permissionSchedulingProvider,
                    bmwSdkCommandsQueue,
                    timeoutScheduler
            )
        }
    }
}
