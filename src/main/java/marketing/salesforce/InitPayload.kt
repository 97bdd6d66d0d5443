/*
 * A data holder for five strings; @Keep stops code shrinking from removing or renaming it.
 */
package marketing.salesforce

import androidx.annotation.Keep

@Keep
data class InitPayload(
        val mid: String,
        val applicationId: String,
        val accessToken: String,
        val senderId: String,
        val marketingCloudServerUrl: String
)
