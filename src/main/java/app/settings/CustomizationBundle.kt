package app.settings

import com.usercentrics.sdk.models.settings.PredefinedUILanguageSettings as J_2
import com.usercentrics.sdk.models.settings.PredefinedUIStyle as p_2

/**
 * Pairs customization and language models with their UiSettings labels.
 */
class CustomizationBundle(
    val customization: p_2,
    val language: J_2,
    val labels: UiSettings
)
