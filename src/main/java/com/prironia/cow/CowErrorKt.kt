/*
 * Builds a CowError from one ErrorDto or a list of them. For a list, the detail and group come
 * from the first entry with a recognised detail code, while the parameters and raw code always
 * come from the first entry. Some payment details are then replaced by the detail named in the
 * parameters.
 */
@file:JvmName("CowErrorKt")

package com.prironia.cow

import sysalio.velbetia.sdk.hw.j
import com.prironia.android.alvarix.error.ErrorDto
import com.prironia.cow.CowError.Detail
import com.prironia.cow.CowError.Group

/**
 * Keeps entries whose value passes n() and converts each kept value with i(); a null map gives an
 * empty map.
 */
private fun parametersMapper(parameters: Map<String, j>?) = parameters
    ?.filterValues { it.n() }
    ?.mapValues { it.value.i() }
    ?.toMap() ?: emptyMap()

fun List<ErrorDto>.toCowError(): CowError {
  var group = Group.UNDEFINED
  var detail = Detail.UNDEFINED

  // An empty list gives a null rawDetail, empty parameters, and UNDEFINED for both the group and
  // the detail.
  val rawDetailCode = this.firstOrNull()?.detailCode
  val preAuthFailedReason = parametersMapper(this.firstOrNull()?.parameters)
  val error = this.firstOrNull { it.detailCode != null && Detail.safeValueOf(it.detailCode) != Detail.UNDEFINED }

  error?.let {
    detail = Detail.safeValueOf(it.detailCode)
    group = Group.safeValueOf(it.errorCode)
  }

  // PAYMENT_PROFILE_NOT_GRANTED and PRE_AUTHORIZATION_FAILED may hold another detail inside parameters
  if (detail == Detail.PAYMENT_PROFILE_NOT_GRANTED || detail == Detail.PRE_AUTHORIZATION_FAILED && preAuthFailedReason.isNotEmpty()) {
    preAuthFailedReason[Detail.KEY_PRE_AUTH]?.let {
      detail = Detail.safeValueOf(it)
    }
  }

  return CowError(
      group = group,
      detail = detail,
      parameters = preAuthFailedReason,
      rawDetail = rawDetailCode)
}

fun ErrorDto.toCowError(): CowError {
  val parameters = parametersMapper(this.parameters)

  // If errorCode names no group, detailCode is tried as a group name, so a null errorCode with
  // detailCode "TECHNICAL_ERROR" gives TECHNICAL_ERROR.
  val group = Group.safeValueOf(errorCode).let { group ->
    if (group == Group.UNDEFINED) {
      Group.safeValueOf(detailCode)
    } else {
      group
    }
  }

  return CowError(
      group = group,
      detail = Detail.safeValueOf(detailCode),
      parameters = parameters,
      rawDetail = detailCode
  )
}
