/*
 * Builds UnlockStateStore instances from three Providers, each resolved at the moment get is
 * called. create only wraps the providers, and newUnlockStateStore passes ready instances straight
 * to the constructor.
 */
package app.vehicle.unlock

import cow.cow_client.CowClient
import dagger.internal.Factory
import javax.inject.Provider
import trip.hw43.Hw43ActionsDispatchInteractor
import trip.garrario.bmw.service.BmwSdkCommandsQueue

class UnlockStateStoreFactory(
        private val cowClient: Provider<CowClient>,
        private val bmwSdkCommandsQueue: Provider<BmwSdkCommandsQueue>,
        private val hw43ActionsDispatchInteractor: Provider<Hw43ActionsDispatchInteractor>
) : Factory<UnlockStateStore> {

    /**
     * The factory keeps no instance, so every call constructs a separate store.
     */
    override fun get(): UnlockStateStore = newUnlockStateStore(
            cowClient.get(), bmwSdkCommandsQueue.get(), hw43ActionsDispatchInteractor.get()
    )

    companion object {

        @JvmStatic
        fun create(
                cowClient: Provider<CowClient>,
                bmwSdkCommandsQueue: Provider<BmwSdkCommandsQueue>,
                hw43ActionsDispatchInteractor: Provider<Hw43ActionsDispatchInteractor>
        ): UnlockStateStoreFactory {
            return UnlockStateStoreFactory(cowClient, bmwSdkCommandsQueue, hw43ActionsDispatchInteractor)
        }

        fun newUnlockStateStore(cowClient: CowClient,
                                bmwSdkCommandsQueue: BmwSdkCommandsQueue,
                                hw43ActionsDispatchInteractor: Hw43ActionsDispatchInteractor): UnlockStateStore {
            return UnlockStateStore(cowClient, bmwSdkCommandsQueue, hw43ActionsDispatchInteractor)
        }

    }
}
