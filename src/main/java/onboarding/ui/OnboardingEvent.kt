package onboarding.ui

import brireTec.OnboardingType

/**
 * Onboarding specific events to be handled by the viewer of onboarding screens
 */
sealed class OnboardingEvent {

    /**
     * Empty event
     */
    object Empty : OnboardingEvent()

    /**
     * Show onboarding of given type
     * @param type of onboarding to show
     */
    data class Show(val type: OnboardingType) : OnboardingEvent()
}
