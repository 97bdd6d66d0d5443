/*
 * Parcelable enum of preauthorization outcomes, each paired with a fixed raw string code: one
 * success case and four reasons the flow was skipped.
 */
package com.prironia.cow.rental

import android.os.Parcelable

import sysalio.velbetia.sdk.b90.a

import kotlinx.parcelize.Parcelize

@a
@Parcelize
enum class PreauthorizationFlowResultType(val rawValue: String) : Parcelable {
    Success("SUCCESS"),
    SkippedDueToNoOffers("SKIPPED_NO_OFFERS"),
    SkippedDueToZeroPreauthAmount("SKIPPED_ZERO_PREAUTH_AMOUNT"),
    SkippedDueToTimeout("SKIPPED_TIMEOUT"),
    SkippedDueToFeatureToggleOff("SKIPPED_FEATURE_TOGGLE_OFF"),
}
