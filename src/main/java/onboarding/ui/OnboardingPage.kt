package onboarding.ui

import view.ButtonWithLoading

/**
 * Sealed class to represent all the pages that can be shown in onboarding.
 */
sealed class OnboardingPage {

    /**
     * Title to show on current page.
     */
    abstract val title: Int?

    /**
     * Resource id to show on current page
     */
    abstract val imageResourceId: Int

    /**
     * Title for image resource id
     */
    abstract val captionTitle: Int?

    /**
     * Description of the page
     */
    abstract val description: String

    /**
     * Whether onboarding can be closed.
     */
    abstract val canBeClosed: Boolean

    /**
     * Sealed class to represent all the pages having button actions
     */
    sealed class ButtonPage : OnboardingPage() {

        /**
         * Action to be performed when button is clicked.
         */
        abstract val buttonAction: (ButtonWithLoading) -> Unit

        /**
         * Text to show on button in UI.
         */
        abstract val buttonText: Int

        /**
         * Basic onboarding page with button.
         */
        data class WithButton(
            override val buttonText: Int,
            override val title: Int,
            override val imageResourceId: Int,
            override val captionTitle: Int? = null,
            override val description: String,
            override val canBeClosed: Boolean = false,
            override val buttonAction: (ButtonWithLoading) -> Unit,
            val shouldShowNavigationDots: Boolean = true,
            val isSkipEnabled: Boolean = true
        ) : ButtonPage()

        /**
         * Onboarding page with button and checkbox.
         * @property checkboxText Text to show on checkbox in UI.
         * @property isSkipEnabled Whether step can be skipped.
         */
        data class WithButtonAndCheckbox(
            override val buttonText: Int,
            override val title: Int,
            override val imageResourceId: Int,
            override val captionTitle: Int? = null,
            override val description: String,
            override val canBeClosed: Boolean = false,
            override val buttonAction: (ButtonWithLoading) -> Unit,
            val shouldShowNavigationDots: Boolean = true,
            val checkboxText: CharSequence,
            val isSkipEnabled: Boolean = false
        ) : ButtonPage()
    }

    /**
     * Represents onboarding page

     * @property title Title of the page
     * @property imageResourceId Drawable image resource id
     * @property captionTitle Caption title for image resource
     * @property description Page description text
     * @property canBeClosed Whether onboarding can be closed
     * @property isSkipEnabled Whether step can be skipped
     * @property shouldShowNavigationDots Whether to show navigation dots
     *
     */
    data class NormalOnboardingPage(
        override val title: Int?,
        override val imageResourceId: Int,
        override val captionTitle: Int? = null,
        override val description: String,
        override val canBeClosed: Boolean = false,
        val isSkipEnabled: Boolean = true,
        val shouldShowNavigationDots: Boolean = true
    ) : OnboardingPage()
}
