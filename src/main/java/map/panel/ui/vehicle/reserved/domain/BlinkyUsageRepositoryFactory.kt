/*
 * Supplies the ActivityLifecycle usage store for dependency injection. get resolves the
 * ReactiveStorage provider and createRepository wraps it in a new ActivityLifecycle, while create
 * only wraps the provider.
 */
package map.panel.ui.vehicle.reserved.domain

import dagger.internal.Factory
import javax.inject.Provider
import storage.ReactiveStorage

class BlinkyUsageRepositoryFactory(private val reactiveStorage: Provider<ReactiveStorage>) : Factory<ActivityLifecycle> {
    /**
     * Every call builds a new store.
     */
    override fun get(): ActivityLifecycle {
        return createRepository(reactiveStorage.get())
    }

    companion object {

        @JvmStatic
        fun create(reactiveStorage: Provider<ReactiveStorage>): BlinkyUsageRepositoryFactory {
            return BlinkyUsageRepositoryFactory(reactiveStorage)
        }

        fun createRepository(reactiveStorage: ReactiveStorage): ActivityLifecycle {
            return ActivityLifecycle(reactiveStorage)
        }
    }
}
