/*
 * Wraps the list of granted-consent entries under a data field.
 */
package validation.internal.netverify.data.dto

import androidx.annotation.Keep

@Keep
internal data class GrantedConsentsDto(
    val data: List<GrantedConsentDto>
)
