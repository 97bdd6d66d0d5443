/*
 * Bundles the style, language settings and ConsentTexts labels with the isTCF20 and
 * additional-consent-mode flags and the selected ad-tech provider ids.
 */
package consent

import com.usercentrics.sdk.models.settings.PredefinedUILanguageSettings
import com.usercentrics.sdk.models.settings.PredefinedUIStyle

class ConsentUiSettings(
    val customization: PredefinedUIStyle,
    val language: PredefinedUILanguageSettings,
    val labels: ConsentTexts,
    val isTCF20: Boolean,
    val isAdditionalConsentModeEnabled: Boolean,
    val selectedAdTechProvidersIds: List<Int>
)
