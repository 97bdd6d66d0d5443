package onboarding.storage

import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import storage.ReactiveStorage

/**
 * Builds the success storage lazily from a provider of ReactiveStorage.
 */
class ReggieOnboardingSuccessStorageFactory(
    private val reactiveStorage: a_2<ReactiveStorage>
) : e_2<ReggieOnboardingSuccessStorage> {
    /**
     * Each call resolves the provider and creates a new storage instance.
     */
    override fun get(): ReggieOnboardingSuccessStorage =
        newInstance(reactiveStorage.get())

    companion object Factory {
        @JvmStatic
        fun create(
            reactiveStorage: a_2<ReactiveStorage>
        ): ReggieOnboardingSuccessStorageFactory =
            ReggieOnboardingSuccessStorageFactory(
                reactiveStorage
            )

        // Direct construction path that skips the provider.
        fun newInstance(
            reactiveStorage: ReactiveStorage
        ): ReggieOnboardingSuccessStorage =
            ReggieOnboardingSuccessStorage(reactiveStorage)
    }
}
