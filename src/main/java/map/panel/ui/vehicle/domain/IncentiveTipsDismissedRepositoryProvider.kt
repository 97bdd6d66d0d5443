package map.panel.ui.vehicle.domain

import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3
import storage.ReactiveStorage

/**
 * Builds a repository over storage taken from the provider; each get() call makes a new repository
 * instead of reusing one.
 */
class IncentiveTipsDismissedRepositoryProvider(
    private val reactiveStorageProvider: Provider3<ReactiveStorage>
) : Factory2<IncentiveTipsDismissedRepository> {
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
         * Static entry point, so Java callers can obtain the factory without going through the
         * companion.
         */
        @JvmStatic
        fun create(
            reactiveStorage: Provider3<ReactiveStorage>,
        ): IncentiveTipsDismissedRepositoryProvider {
            return IncentiveTipsDismissedRepositoryProvider(reactiveStorage)
        }
    }

}
