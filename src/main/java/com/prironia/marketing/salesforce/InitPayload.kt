/*
 * Holds five string settings for Salesforce setup; @Keep stops shrinking from renaming or removing
 * them.
 */
package com.prironia.marketing.salesforce

import androidx.annotation.Keep

@Keep
data class InitPayload(
    val mid: String,
    val applicationId: String,
    val accessToken: String,
    val senderId: String,
    val marketingCloudServerUrl: String,
)
