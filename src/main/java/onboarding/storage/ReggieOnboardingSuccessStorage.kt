package onboarding.storage

import javax.inject.Singleton as b_2
import storage.BaseStorage
import storage.ReactiveStorage

/**
 * Stores the flag under "SHOW_REGGIE_ONBOARDING_SUCCESS".
 */
@b_2
class ReggieOnboardingSuccessStorage(private val reactiveStorage: ReactiveStorage) :
    BaseStorage<Boolean>(reactiveStorage, "SHOW_REGGIE_ONBOARDING_SUCCESS", Boolean::class.java)
