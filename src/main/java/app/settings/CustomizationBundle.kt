/*
 * Holds the Usercentrics predefined UI style and language settings together with this app's
 * UiSettings labels.
 */
package app.settings

import com.usercentrics.sdk.models.settings.PredefinedUILanguageSettings
import com.usercentrics.sdk.models.settings.PredefinedUIStyle

class CustomizationBundle(
    val customization: PredefinedUIStyle,
    val language: PredefinedUILanguageSettings,
    val labels: UiSettings
)
