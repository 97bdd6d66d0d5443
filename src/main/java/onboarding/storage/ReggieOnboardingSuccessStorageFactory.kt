/*
 * Dagger factory for ReggieOnboardingSuccessStorage. create only stores the ReactiveStorage
 * provider. Every get resolves that provider and returns a fresh storage from newInstance, and the
 * factory keeps no instance between calls.
 */
package onboarding.storage

import javax.inject.Provider
import storage.ReactiveStorage

class ReggieOnboardingSuccessStorageFactory(
    private val reactiveStorage: Provider<ReactiveStorage>
) : dagger.internal.Factory<ReggieOnboardingSuccessStorage> {
    override fun get(): ReggieOnboardingSuccessStorage =
        newInstance(reactiveStorage.get())

    companion object Factory {
        @JvmStatic
        fun create(
            reactiveStorage: Provider<ReactiveStorage>
        ): ReggieOnboardingSuccessStorageFactory =
            ReggieOnboardingSuccessStorageFactory(
                reactiveStorage
            )

        fun newInstance(
            reactiveStorage: ReactiveStorage
        ): ReggieOnboardingSuccessStorage =
            ReggieOnboardingSuccessStorage(reactiveStorage)
    }
}
