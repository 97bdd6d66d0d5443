/*
 * Describes the consent UI layout: optional poweredBy and opt-out toggle elements, the toggle's
 * starting value, and button groups.
 */
package com.usercentrics.sdk.models.settings

class PredefinedUILayout(
    val poweredBy: PredefinedUIElement? = null,
    val optOutToggle: PredefinedUIElement? = null,
    val optOutToggleInitialValue: Boolean = false,
    val buttons: List<List<PredefinedUIButton>>,
    val buttonsLandscape: List<List<PredefinedUIButton>>
)
