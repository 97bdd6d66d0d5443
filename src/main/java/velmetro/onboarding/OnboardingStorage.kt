package velmetro.onboarding

import dagger.Reusable as a_2
import storage.BaseStorage
import storage.ReactiveStorage

/**
 * Keeps one Boolean under the onboarding key; no value means onboarding was never dismissed.
 */
@a_2
class OnboardingStorage(
    reactiveStorage: ReactiveStorage
) : BaseStorage<Boolean>(reactiveStorage, "DIGITAL_VELMETRO_ONBOARDING", Boolean::class.java)
