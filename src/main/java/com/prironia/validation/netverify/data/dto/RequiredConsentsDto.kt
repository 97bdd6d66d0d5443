/*
 * Response wrapper that lists the required consents under data.
 */
package com.prironia.validation.netverify.data.dto

import androidx.annotation.Keep

@Keep
data class RequiredConsentsDto(
    val data: List<Consent>
)
