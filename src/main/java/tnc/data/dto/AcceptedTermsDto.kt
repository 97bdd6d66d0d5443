/*
 * Wraps the body, and @Keep stops code shrinking from removing or renaming this class.
 */
package tnc.data.dto

import androidx.annotation.Keep

@Keep
data class AcceptedTermsDto(
    val body: AcceptedTermsBodyDto
)
