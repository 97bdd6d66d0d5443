package consent

import com.usercentrics.sdk.models.settings.PredefinedUILanguageSettings as J_2
import com.usercentrics.sdk.models.settings.PredefinedUIStyle as p_2

/**
 * Settings bundle for the consent UI; every field is read-only and set once.
 */
class ConsentUiSettings(
    val customization: p_2,
    val language: J_2,
    val labels: ConsentTexts,
    val isTCF20: Boolean,
    val isAdditionalConsentModeEnabled: Boolean,
    val selectedAdTechProvidersIds: List<Int>
)
