/*
 * Groups the Usercentrics general, service and aria label sets into one holder whose fields are
 * read-only.
 */
package app.settings

import com.usercentrics.sdk.models.settings.PredefinedUIGeneralLabels
import com.usercentrics.sdk.models.settings.PredefinedUIServiceLabels
import com.usercentrics.sdk.models.settings.PredefinedUIAriaLabels

class UiSettings(
    val general: PredefinedUIGeneralLabels,
    val service: PredefinedUIServiceLabels,
    val ariaLabels: PredefinedUIAriaLabels
)
