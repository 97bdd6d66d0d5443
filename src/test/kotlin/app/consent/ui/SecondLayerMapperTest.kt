/*
 * Builds the smallest set of Usercentrics settings, style and labels that SecondLayerMapper
 * accepts, then reads only the header of the second-layer model it creates. The title must come
 * from the labels' third string and the content description from the fourth. Most other arguments
 * are empty strings, nulls, or one shared button and title object, because the assertions read the
 * header alone.
 */
package app.consent.ui

import com.usercentrics.sdk.models.settings.PredefinedUIButton
import com.usercentrics.sdk.models.settings.PredefinedUIButtonCustomization
import com.usercentrics.sdk.models.settings.PredefinedUIButtonType
import com.usercentrics.sdk.models.settings.PredefinedUIColors
import com.usercentrics.sdk.models.settings.PredefinedUIDataDistributionTitles
import com.usercentrics.sdk.models.settings.PredefinedUIFont
import com.usercentrics.sdk.models.settings.PredefinedUIServiceLabels
import com.usercentrics.sdk.models.settings.PredefinedUIStyle
import com.usercentrics.sdk.models.settings.PredefinedUITitle
import com.usercentrics.sdk.models.settings.PredefinedUIToggles
import com.usercentrics.sdk.models.settings.PredefinedUIUrlLabels
import com.usercentrics.sdk.ui.color.UsercentricsShadedColor
import com.usercentrics.sdk.v2.settings.data.SecondLayer
import com.usercentrics.sdk.v2.settings.data.UsercentricsLabels
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization
import com.usercentrics.sdk.v2.translation.data.TranslationLabels
import org.junit.Assert.assertEquals
import org.junit.Test

/** The consent banner's second layer, as its mapper builds it from the settings. */
class SecondLayerMapperTest {

    @Test
    fun `the second layer's header shows the settings' title as its title and the description as its text`() {
        // Of the fourteen label strings only "Privacy settings" and "We use cookies." are
        // asserted. The other non-empty labels differ from both, so a mapper that read the wrong
        // label would show a different text.
        val labels = UsercentricsLabels("First", "Default", "Privacy settings", "We use cookies.", "Accept all",
            "Deny all", "Save", "More", "Privacy policy", "Imprint", "", "", "", "")
        // SecondLayer carries its own titles, "Categories" and "Services". Both differ from the
        // asserted title, so a title taken from them fails the check.
        val settings = UsercentricsSettings(labels, null, SecondLayer("Categories", "Services", false, false, null, null, null, null),
            null, null, null, "", false, null, null, false, null, "en", listOf("en"))
        // One button object fills all five button slots of PredefinedUIColors.
        val button = PredefinedUIButton("b", PredefinedUIButtonType.OK, PredefinedUIButtonCustomization("#000000", "#FFFFFF", 4))
        val colors = PredefinedUIColors(UsercentricsShadedColor("#111111", "#222222", "#333333", "#444444"),
            button, button, button, button, button, PredefinedUIToggles("#00FF00", "#FF0000", "#CCCCCC", "#FFFFFF", "#FFFFFF", "#999999"),
            "#FFFFFF", "#F5F5F5", "#0000FF", "#123456", "#000000", 0.5, "#DDDDDD")
        val title = PredefinedUITitle("", "")
        // The same empty PredefinedUITitle fills every title slot of the service labels.
        val serviceLabels = PredefinedUIServiceLabels(title, PredefinedUIDataDistributionTitles("", "", ""), title, "", "", title,
            title, "", "", title, PredefinedUIUrlLabels("", "", ""))

        // The controller id "controller-1" and two empty lists go straight into the mapper, and
        // only headerSettings of the created model is read.
        val header = SecondLayerMapper(settings, LegalBasisLocalization(TranslationLabels("Controller ID")),
            PredefinedUIStyle(colors, PredefinedUIFont("sans", 14), null, 8), "controller-1", emptyList(), emptyList(),
            serviceLabels).createSecondLayerModel().headerSettings

        assertEquals("Privacy settings", header.title)
        assertEquals("We use cookies.", header.contentDescription)
    }
}
