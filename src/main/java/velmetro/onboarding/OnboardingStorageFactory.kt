/*
 * Builds OnboardingStorage for dependency injection. Each get pulls a ReactiveStorage from the
 * provider and wraps it in a new storage, while createStorage does the same from an instance
 * already resolved.
 */
package velmetro.onboarding

import dagger.internal.Factory
import javax.inject.Provider
import storage.ReactiveStorage

class OnboardingStorageFactory(private val reactiveStorageProvider: Provider<ReactiveStorage>) :
    Factory<OnboardingStorage> {
    override fun get(): OnboardingStorage =
        createStorage(
            reactiveStorageProvider.get()
        )

    companion object {
        @JvmStatic
        fun create(reactiveStorage: Provider<ReactiveStorage>): OnboardingStorageFactory =
            OnboardingStorageFactory(
                reactiveStorage
            )

        fun createStorage(reactiveStorage: ReactiveStorage): OnboardingStorage = OnboardingStorage(
            reactiveStorage
        )
    }
}
