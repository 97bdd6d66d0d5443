/*
 * Holds an error code, a detail code and named parameters, all nullable.
 */
package com.prironia.android.alvarix.error

import sysalio.velbetia.sdk.hw.j

data class ErrorDto(
    val errorCode: String?,
    val detailCode: String?,
    val parameters: Map<String, j>?
)
