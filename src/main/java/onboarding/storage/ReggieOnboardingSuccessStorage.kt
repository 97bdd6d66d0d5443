/*
 * Singleton Boolean storage, built on BaseStorage with the string
 * "SHOW_REGGIE_ONBOARDING_SUCCESS".
 */
package onboarding.storage

import javax.inject.Singleton
import storage.BaseStorage
import storage.ReactiveStorage

@Singleton
class ReggieOnboardingSuccessStorage(private val reactiveStorage: ReactiveStorage) :
    BaseStorage<Boolean>(reactiveStorage, "SHOW_REGGIE_ONBOARDING_SUCCESS", Boolean::class.java)
