package map.panel.ui.vehicle.reserved.domain

import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3
import storage.ReactiveStorage

class BlinkyUsageRepositoryFactory(private val reactiveStorage: Provider3<ReactiveStorage>) : Factory2<ActivityLifecycle> {
    /**
     * Each call builds a new repository over the storage the provider returns.
     */
    override fun get(): ActivityLifecycle {
        return createRepository(reactiveStorage.get())
    }

    companion object {

        /**
         * JvmStatic keeps create callable as a static method from Java.
         */
        @JvmStatic
        fun create(reactiveStorage: Provider3<ReactiveStorage>): BlinkyUsageRepositoryFactory {
            return BlinkyUsageRepositoryFactory(reactiveStorage)
        }

        /**
         * Lets callers that already hold storage build the repository without a provider.
         */
        fun createRepository(reactiveStorage: ReactiveStorage): ActivityLifecycle {
            return ActivityLifecycle(reactiveStorage)
        }
    }
}
