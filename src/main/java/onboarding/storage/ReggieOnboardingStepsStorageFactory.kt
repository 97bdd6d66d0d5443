/*
 * Dagger factory for ReggieOnboardingStepsStorage. create only wraps the ReactiveStorage provider.
 * Each get call resolves the provider and builds a new storage through newInstance, so this
 * factory does no caching of its own.
 */
package onboarding.storage

import javax.inject.Provider
import storage.ReactiveStorage

class ReggieOnboardingStepsStorageFactory(
    private val reactiveStorage: Provider<ReactiveStorage>
) : dagger.internal.Factory<ReggieOnboardingStepsStorage> {
    override fun get(): ReggieOnboardingStepsStorage =
        newInstance(reactiveStorage.get())

    companion object Factory {
        @JvmStatic
        fun create(
            reactiveStorage: Provider<ReactiveStorage>
        ): ReggieOnboardingStepsStorageFactory =
            ReggieOnboardingStepsStorageFactory(
                reactiveStorage
            )

        fun newInstance(
            reactiveStorage: ReactiveStorage
        ): ReggieOnboardingStepsStorage =
            ReggieOnboardingStepsStorage(reactiveStorage)
    }
}
