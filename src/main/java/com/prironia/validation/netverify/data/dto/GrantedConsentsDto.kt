/*
 * Response wrapper that holds the granted consent entries under data.
 */
package com.prironia.validation.netverify.data.dto

import androidx.annotation.Keep

@Keep
data class GrantedConsentsDto(
    val data: List<GrantedConsentDto>
)
