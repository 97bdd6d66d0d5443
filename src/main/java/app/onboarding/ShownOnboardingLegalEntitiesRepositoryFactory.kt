/*
 * Creates ShownOnboardingLegalEntitiesRepository instances from a provided ReactiveStorage, which
 * is resolved only when get is called.
 */
package app.onboarding

import dagger.internal.Factory
import javax.inject.Provider
import storage.ReactiveStorage

class ShownOnboardingLegalEntitiesRepositoryFactory : Factory<ShownOnboardingLegalEntitiesRepository> {

    private val reactiveStorage: Provider<ReactiveStorage>

    public constructor(reactiveStorage: Provider<ReactiveStorage>) {
        this.reactiveStorage = reactiveStorage
    }

    /**
     * Each call resolves the storage again and builds a new repository; newInstance skips the
     * provider and takes the storage directly.
     */
    override fun get(): ShownOnboardingLegalEntitiesRepository =
        newInstance(reactiveStorage.get())

    public companion object {
        @JvmStatic
        public fun create(reactiveStorage: Provider<ReactiveStorage>):
                ShownOnboardingLegalEntitiesRepositoryFactory =
            ShownOnboardingLegalEntitiesRepositoryFactory(reactiveStorage)

        public fun newInstance(reactiveStorage: ReactiveStorage):
                ShownOnboardingLegalEntitiesRepository =
            ShownOnboardingLegalEntitiesRepository(reactiveStorage)
    }
}
