/*
 * Wraps the list of Consent entries under a single data field.
 */
package validation.internal.netverify.data.dto

import androidx.annotation.Keep

@Keep
internal data class RequiredConsentsDto(
    val data: List<Consent>
)
