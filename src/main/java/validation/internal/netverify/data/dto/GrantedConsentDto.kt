/*
 * Pairs a consent slug with whether that consent is granted.
 */
package validation.internal.netverify.data.dto

import androidx.annotation.Keep

@Keep
internal data class GrantedConsentDto(
    val slug: String,
    val granted: Boolean
)
