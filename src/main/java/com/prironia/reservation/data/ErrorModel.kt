/*
 * Generic immutable error: a group, a detail code and optional string parameters.
 */
package com.prironia.reservation.data

import androidx.annotation.Keep

@Keep
data class ErrorModel<out Group, out Detail>(
    val errorGroup: Group,
    val errorCode: Detail,
    val params: Map<String, String>?
)
