package onboarding.storage

import onboarding.data.ReggieOnBoardingStep
import javax.inject.Singleton as b_2
import storage.BaseStorage
import storage.ReactiveStorage

/**
 * Persists the onboarding steps as an array under the "REGGIE_ONBOARDING" key.
 */
@b_2
class ReggieOnboardingStepsStorage(
    private val reactiveStorage: ReactiveStorage
) : BaseStorage<Array<ReggieOnBoardingStep>>(
    reactiveStorage,
    "REGGIE_ONBOARDING",
    Array<ReggieOnBoardingStep>::class.java
)
