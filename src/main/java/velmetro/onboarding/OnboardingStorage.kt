/*
 * Persists a single Boolean under a fixed key through reactive storage, holding the
 * onboarding-dismissed flag.
 */
package velmetro.onboarding

import dagger.Reusable
import storage.BaseStorage
import storage.ReactiveStorage

@Reusable
class OnboardingStorage(
    reactiveStorage: ReactiveStorage
) : BaseStorage<Boolean>(reactiveStorage, "DIGITAL_VELMETRO_ONBOARDING", Boolean::class.java)
