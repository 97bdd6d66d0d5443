/*
 * Inflates the onboarding layout binding as a function object handed to lifecycleViewBinding.
 */
package onboarding.ui

import android.view.LayoutInflater

import pi.ActivityOnboardingBinding

internal object OnboardingBindingInflater : (LayoutInflater) -> ActivityOnboardingBinding {
    override fun invoke(layoutInflater: LayoutInflater): ActivityOnboardingBinding {
        return ActivityOnboardingBinding.inflate(layoutInflater)
    }
}
