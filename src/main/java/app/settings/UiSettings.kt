package app.settings

import com.usercentrics.sdk.models.settings.D_2
import com.usercentrics.sdk.models.settings.T_2
import com.usercentrics.sdk.models.settings.i_2

/**
 * Holds the general, service and aria-label settings together.
 */
class UiSettings(
    val general: D_2,
    val service: T_2,
    val ariaLabels: i_2
)
