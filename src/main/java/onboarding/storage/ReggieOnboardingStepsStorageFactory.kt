package onboarding.storage

import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import storage.ReactiveStorage

/**
 * Builds the storage lazily from a provider of ReactiveStorage.
 */
class ReggieOnboardingStepsStorageFactory(
    private val reactiveStorage: a_2<ReactiveStorage>
) : e_2<ReggieOnboardingStepsStorage> {
    /**
     * Each call resolves the provider and creates a new storage instance.
     */
    override fun get(): ReggieOnboardingStepsStorage =
        newInstance(reactiveStorage.get())

    companion object Factory {
        @JvmStatic
        fun create(
            reactiveStorage: a_2<ReactiveStorage>
        ): ReggieOnboardingStepsStorageFactory =
            ReggieOnboardingStepsStorageFactory(
                reactiveStorage
            )

        // Direct construction path that skips the provider.
        fun newInstance(
            reactiveStorage: ReactiveStorage
        ): ReggieOnboardingStepsStorage =
            ReggieOnboardingStepsStorage(reactiveStorage)
    }
}
