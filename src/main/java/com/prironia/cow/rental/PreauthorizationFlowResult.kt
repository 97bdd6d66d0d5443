/*
 * Parcelable outcome of a preauthorization flow: a result type plus an id that may be null.
 */
package com.prironia.cow.rental

import android.os.Parcelable

import sysalio.velbetia.sdk.b90.a

import kotlinx.parcelize.Parcelize

@a
@Parcelize
data class PreauthorizationFlowResult(
    val id: Int?,
    val type: PreauthorizationFlowResultType,
) : Parcelable
