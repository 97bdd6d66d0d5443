/*
 * Singleton storage for an array of ReggieOnBoardingStep values, built on BaseStorage with the
 * string "REGGIE_ONBOARDING" and the array class.
 */
package onboarding.storage

import onboarding.data.ReggieOnBoardingStep
import javax.inject.Singleton
import storage.BaseStorage
import storage.ReactiveStorage

@Singleton
class ReggieOnboardingStepsStorage(
    private val reactiveStorage: ReactiveStorage
) : BaseStorage<Array<ReggieOnBoardingStep>>(
    reactiveStorage,
    "REGGIE_ONBOARDING",
    Array<ReggieOnBoardingStep>::class.java
)
