/*
 * Assembles the station-based onboarding from four fixed intro pages plus one final page chosen
 * from the login and terms state in the onboarding type. getViews is the only public entry point.
 * It builds the main pages, prepares linked terms text only when both a terms URL and a city are
 * present, then picks the final page and appends it. The passed callbacks are attached to buttons
 * and are not called while the pages are built.
 */
package onboarding.ui.onboardingTypes

import android.content.Context
import commonutils.extension.toLegalEntityName
import feature.onboarding.R
import brireTec.OnboardingType
import location.legalentities.HardCodedLegalEntities
import model.Location
import onboarding.ui.OnboardingPage
import app.info.display.AddressFormatter
import app.info.display.HtmlCompat
import view.ButtonWithLoading

object StationBased {
    /**
     * The city's legal entity id is looked up in HardCodedLegalEntities.stringResByLegalId. The
     * result, which is null when the city has no legal entity or the id is missing from the map,
     * goes to toLegalEntityName. The formatted string then gets the same url three times through
     * linkifyArgs before HTML parsing, so the resource's link placeholders all point to one
     * address.
     */
    private fun getLegalEntityTncText(context: Context, url: String, city: Location?): CharSequence {
        return HtmlCompat.parseHtml(
            AddressFormatter.linkifyArgs(
                context.getString(
                    R.string.station_based_tnc_text,
                    context.toLegalEntityName(city?.legalEntity?.id?.let { HardCodedLegalEntities.stringResByLegalId[it] })
                ),
                url, url, url
            )
        )
    }

    /**
     * Final page for a user who is not logged in. Its button only runs loginAction, so the
     * onboarding is not marked as seen from this page.
     */
    private fun getFinalLoginView(context: Context, loginAction: () -> Unit): OnboardingPage {
        return OnboardingPage.ButtonPage.WithButton(
            title = R.string.station_based_final_title,
            imageResourceId = R.drawable.station_based_final_image,
            description = context.getString(R.string.station_based_final_description),
            buttonText = R.string.station_based_login_button,
            canBeClosed = true,
            buttonAction = { loginAction() }
        )
    }

    /**
     * Final page used when terms text exists but has not been accepted. The pressed
     * ButtonWithLoading is passed straight to tncAccept, so the caller receives the button it
     * needs to act on.
     */
    private fun getFinalTnCView(
        context: Context,
        tncText: CharSequence,
        tncAccept: (ButtonWithLoading) -> Unit
    ): OnboardingPage {
        return OnboardingPage.ButtonPage.WithButtonAndCheckbox(
            title = R.string.station_based_final_title,
            imageResourceId = R.drawable.station_based_final_image,
            description = context.getString(R.string.station_based_final_description),
            buttonText = R.string.station_based_tnc_button,
            canBeClosed = true,
            buttonAction = { button -> tncAccept(button) },
            checkboxText = tncText
        )
    }

    /**
     * Fallback final page. Its button is the only place the station-based onboarding is marked as
     * seen.
     */
    private fun getFinalView(context: Context, markStationBasedOnboardingAsSeen: () -> Unit): OnboardingPage {
        return OnboardingPage.ButtonPage.WithButton(
            title = R.string.station_based_final_title,
            imageResourceId = R.drawable.station_based_final_image,
            description = context.getString(R.string.station_based_final_description),
            buttonText = R.string.station_based_final_button,
            canBeClosed = true,
            buttonAction = { markStationBasedOnboardingAsSeen() }
        )
    }

    /**
     * All four intro pages are closable. Only the first page has a button, and that button runs
     * skipToFirstPage.
     */
    private fun getMainViews(
        context: Context,
        skipToFirstPage: () -> Unit
    ): List<OnboardingPage> {
        return listOf(
            OnboardingPage.ButtonPage.WithButton(
                title = R.string.station_based_page1_title,
                imageResourceId = R.drawable.station_based_page1_image,
                captionTitle = R.string.station_based_page1_caption,
                description = context.getString(R.string.station_based_page1_description),
                buttonText = R.string.station_based_page1_button,
                buttonAction = { skipToFirstPage() },
                canBeClosed = true
            ),

            OnboardingPage.NormalOnboardingPage(
                title = R.string.station_based_page2_title,
                imageResourceId = R.drawable.station_based_page2_image,
                description = context.getString(R.string.station_based_page2_description),
                canBeClosed = true
            ),

            OnboardingPage.NormalOnboardingPage(
                title = R.string.station_based_page3_title,
                imageResourceId = R.drawable.station_based_page3_image,
                description = context.getString(R.string.station_based_page3_description),
                canBeClosed = true
            ),

            OnboardingPage.NormalOnboardingPage(
                title = R.string.station_based_page4_title,
                imageResourceId = R.drawable.station_based_page4_image,
                description = context.getString(R.string.station_based_page4_description),
                canBeClosed = true
            )
        )
    }

    fun getViews(
        context: Context,
        onboardingType: OnboardingType.StationBased,
        skipToFirstPage: () -> Unit,
        loginAction: () -> Unit,
        tncAccept: (ButtonWithLoading) -> Unit,
        markStationBasedOnboardingAsSeen: () -> Unit
    ): List<OnboardingPage> {
        val mainViews = getMainViews(context, skipToFirstPage)

        // The terms text is built only when both tncUrl and tncCity are non-null. Otherwise it
        // stays null, which rules out the terms page below.
        val legalEntityTnc =
            if (onboardingType.tncUrl != null && onboardingType.tncCity != null) {
                getLegalEntityTncText(context, onboardingType.tncUrl, onboardingType.tncCity)
            } else {
                null
            }

        // The last page asks for login first, then for T&C acceptance, else just finishes
        val finalView = when {
            // The explicit comparisons with false mean a null login state does not count as logged
            // out. For example, with isUserLoggedIn null and isTncAccepted null, neither branch
            // matches and the plain final page is used.
            onboardingType.isUserLoggedIn == false -> getFinalLoginView(context, loginAction)
            // If the terms text is null, this branch is skipped even when the terms are not
            // accepted, and the user gets the plain final page.
            legalEntityTnc != null && onboardingType.isTncAccepted == false -> getFinalTnCView(context, legalEntityTnc, tncAccept)
            else -> getFinalView(context, markStationBasedOnboardingAsSeen)
        }
        // The main list is copied into a mutable list so the final page can be added, giving five
        // pages in every case.
        return mainViews.toMutableList().apply { add(finalView) }
    }
}
