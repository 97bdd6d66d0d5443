package app.settings

import com.usercentrics.sdk.models.settings.PredefinedUIGeneralLabels as D_2
import com.usercentrics.sdk.models.settings.PredefinedUIServiceLabels as T_2
import com.usercentrics.sdk.models.settings.PredefinedUIAriaLabels as i_2

/**
 * Holds the general, service and aria-label settings together.
 */
class UiSettings(
    val general: D_2,
    val service: T_2,
    val ariaLabels: i_2
)
