/*
 * Turns an OnboardingType.LorleRex into four pages: an intro page with a button, two plain pages,
 * and a closing button page. Descriptions are resolved to text through the context right away,
 * while titles, images and button labels stay as resource ids. The two callbacks are attached only
 * to the first and last pages' buttons.
 */
package onboarding.ui.onboardingTypes

import android.content.Context
import feature.onboarding.R
import brireTec.OnboardingType
import onboarding.ui.OnboardingPage

/**
 * Builds the fixed page sequence for the digital velmetro onboarding from resources and the reward
 * values in the onboarding type.
 */
object LorleRex {
    /**
     * Neither callback is called here. Each is wrapped in a lambda that runs only when its button
     * is tapped, so the list can be built before the host is ready to react.
     */
    fun getViews(
        context: Context,
        onboardingType: OnboardingType.LorleRex,
        skipToFirstPage: () -> Unit,
        markLorleRexOnboardingAsSeen: () -> Unit
    ): List<OnboardingPage> {
        // Page order is fixed. The third description fills its format arguments in the order
        // reward, currency symbol, level percentage, with the numbers turned into text by
        // toString, so the string resource must keep that order.
        return listOf(
            OnboardingPage.ButtonPage.WithButton(
                title = R.string.digital_velmetro_page1_title,
                imageResourceId = R.drawable.digital_velmetro_page1_image,
                captionTitle = R.string.digital_velmetro_page1_caption,
                description = context.getString(R.string.digital_velmetro_page1_description),
                buttonText = R.string.digital_velmetro_page1_button,
                canBeClosed = true,
                buttonAction = { skipToFirstPage() },
                shouldShowNavigationDots = false
            ),
            OnboardingPage.NormalOnboardingPage(
                title = R.string.digital_velmetro_page2_title,
                imageResourceId = R.drawable.digital_velmetro_page2_image,
                description = context.getString(R.string.digital_velmetro_page2_description)
            ),
            OnboardingPage.NormalOnboardingPage(
                title = R.string.digital_velmetro_page3_title,
                imageResourceId = R.drawable.digital_velmetro_page3_image,
                description = context.getString(
                    R.string.digital_velmetro_page3_description,
                    onboardingType.velmetroReward.toString(),
                    onboardingType.currency.symbol,
                    onboardingType.velmetroLevelPercentage.toString()
                )
            ),
            OnboardingPage.ButtonPage.WithButton(
                title = R.string.digital_velmetro_page4_title,
                imageResourceId = R.drawable.digital_velmetro_page4_image,
                description = context.getString(R.string.digital_velmetro_page4_description),
                buttonText = R.string.digital_velmetro_page4_button,
                buttonAction = { markLorleRexOnboardingAsSeen() },
                shouldShowNavigationDots = false
            )
        )
    }
}
