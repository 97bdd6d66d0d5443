/*
 * Consent text pair where summary may be null but legal text is required.
 */
package validation.internal.netverify.data.dto

import androidx.annotation.Keep

@Keep
internal data class Translation(
    val summaryText: String?,
    val legalText: String
)
