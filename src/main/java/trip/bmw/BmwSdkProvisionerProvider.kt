package trip.bmw

import android.content.Context
import io.reactivex.rxjava3.core.Scheduler as v_2
import dagger.internal.DoubleCheck as d_2
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import permission2.BmwSdkPermissionSchedulingProvider
import trip.garrario.bmw.BmwPermissionController
import trip.garrario.bmw.VinHolder
import trip.garrario.bmw.service.BmwSdkCommandsQueue
import trip.garrario.bmw.velbetia.VelbeTiaInitializedStatusRepository

/**
 * Holds one provider for each dependency and resolves them only when get is called, so every get
 * builds a new provisioner from the current instances.
 */
class BmwSdkProvisionerProvider(
        private val context: a_2<Context>,
        private val bmwSdkPermissionInteractor: a_2<BmwPermissionController>,
        private val velbeTiaInitializedStatusRepository: a_2<VelbeTiaInitializedStatusRepository>,
        private val bmwSdkRepository: a_2<BmwSdkRepository>,
        private val bmwSdkSelector: a_2<BmwSdkSelector>,
        private val desiredBmwSdkVinRepository: a_2<VinHolder>,
        private val permissionSchedulingProvider: a_2<BmwSdkPermissionSchedulingProvider>,
        private val bmwSdkCommandsQueue: a_2<BmwSdkCommandsQueue>,
        private val timeoutScheduler: a_2<v_2>
) : e_2<BmwSdkProvisioner> {
    override fun get(): BmwSdkProvisioner {
        return createProvisioner(
                context = context.get(),
                bmwSdkPermissionInteractor = bmwSdkPermissionInteractor.get(),
                velbeTiaInitializedStatusRepository = velbeTiaInitializedStatusRepository.get(),
                bmwSdkRepository = bmwSdkRepository.get(),
                bmwSdkSelector = d_2.lazy(bmwSdkSelector),
                desiredBmwSdkVinRepository = desiredBmwSdkVinRepository.get(),
                permissionSchedulingProvider = permissionSchedulingProvider.get(),
                bmwSdkCommandsQueue = bmwSdkCommandsQueue.get(),
                timeoutScheduler = timeoutScheduler.get()
        )
    }

    companion object {
        /**
         * Takes resolved dependencies and passes them on in the order the BmwSdkProvisioner
         * constructor declares; only the selector is taken as a wrapper.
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
                timeoutScheduler: v_2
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

        /**
         * Builds the factory from unresolved providers; nothing is resolved until get is called.
         */
        @JvmStatic
        fun create(
                context: a_2<Context>,
                bmwSdkPermissionInteractor: a_2<BmwPermissionController>,
                velbeTiaInitializedStatusRepository: a_2<VelbeTiaInitializedStatusRepository>,
                bmwSdkRepository: a_2<BmwSdkRepository>,
                bmwSdkSelector: a_2<BmwSdkSelector>,
                desiredBmwSdkVinRepository: a_2<VinHolder>,
                permissionSchedulingProvider: a_2<BmwSdkPermissionSchedulingProvider>,
                bmwSdkCommandsQueue: a_2<BmwSdkCommandsQueue>,
                timeoutScheduler: a_2<v_2>
        ): BmwSdkProvisionerProvider {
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
