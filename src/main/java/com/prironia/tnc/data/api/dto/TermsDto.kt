/*
 * Holds one legal entity's id with the terms scopes that apply to it.
 */
package com.prironia.tnc.data.api.dto

import androidx.annotation.Keep
import com.prironia.tnc.data.model.TermsScope

@Keep
data class TermsDto(
    val legalEntityId: Long,
    val tncs: List<TermsScope>
)
