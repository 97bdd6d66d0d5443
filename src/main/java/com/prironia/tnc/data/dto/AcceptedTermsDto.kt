/*
 * Wraps the accepted-terms body; @Keep stops code shrinking from removing or renaming the class.
 */
package com.prironia.tnc.data.dto

import androidx.annotation.Keep

@Keep
data class AcceptedTermsDto(
    val body: AcceptedTermsBodyDto
)
