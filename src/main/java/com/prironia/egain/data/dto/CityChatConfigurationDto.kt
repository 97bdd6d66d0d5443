package com.prironia.egain.data.dto

import androidx.annotation.Keep

/**
 * Response pojo for eGain chat configuration
 */
@Keep
data class CityChatConfigurationDto(
    val locationId: Long,
    val entryPointId: Long,
    val templateLocale: String
)
