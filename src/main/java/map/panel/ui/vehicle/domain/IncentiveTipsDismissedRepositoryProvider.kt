/*
 * Dagger factory for IncentiveTipsDismissedRepository: get() resolves a ReactiveStorage from the
 * injected Provider and passes it to newInstance, which constructs a new repository on every call.
 */
package map.panel.ui.vehicle.domain

import dagger.internal.Factory
import javax.inject.Provider
import storage.ReactiveStorage

class IncentiveTipsDismissedRepositoryProvider(
    private val reactiveStorageProvider: Provider<ReactiveStorage>
) : Factory<IncentiveTipsDismissedRepository> {
    override fun get(): IncentiveTipsDismissedRepository {
        return newInstance(
            reactiveStorageProvider.get(),
        )
    }

    companion object {
        fun newInstance(
            reactiveStorage: ReactiveStorage,
        ): IncentiveTipsDismissedRepository = IncentiveTipsDismissedRepository(reactiveStorage)

        /**
         * Only stores the Provider; the storage is not fetched until get() runs.
         */
        @JvmStatic
        fun create(
            reactiveStorage: Provider<ReactiveStorage>,
        ): IncentiveTipsDismissedRepositoryProvider {
            return IncentiveTipsDismissedRepositoryProvider(reactiveStorage)
        }
    }

}
