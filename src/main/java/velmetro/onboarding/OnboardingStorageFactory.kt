package velmetro.onboarding

import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import storage.ReactiveStorage

/**
 * Reads the provider on every get, so each call builds a new storage.
 */
class OnboardingStorageFactory(private val reactiveStorageProvider: a_2<ReactiveStorage>) :
    e_2<OnboardingStorage> {
    override fun get(): OnboardingStorage =
        createStorage(
            reactiveStorageProvider.get()
        )

    companion object {
        @JvmStatic
        fun create(reactiveStorage: a_2<ReactiveStorage>): OnboardingStorageFactory =
            OnboardingStorageFactory(
                reactiveStorage
            )

        // Builds the storage straight from a ReactiveStorage, with no provider involved.
        fun createStorage(reactiveStorage: ReactiveStorage): OnboardingStorage = OnboardingStorage(
            reactiveStorage
        )
    }
}
