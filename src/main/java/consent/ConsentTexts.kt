/*
 * Groups three consent texts so they travel together: the vendors-outside-EU string, nonTCFLabels,
 * and the cookie information labels.
 */
package consent

import com.usercentrics.sdk.models.settings.PredefinedUICookieInformationLabels
import app.settings.UiSettings

class ConsentTexts(
    val vendorsOutsideEU: String,
    val nonTCFLabels: UiSettings,
    val cookieInformation: PredefinedUICookieInformationLabels
)
