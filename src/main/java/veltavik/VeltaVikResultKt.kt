/*
 * Turns a finished TordaVanState into a PreauthorizationFlowResult. The result holds a result type
 * and, when creation produced a Created result, its authorization UUID. The extension checks
 * creation and status outcomes in a fixed priority order and passes status strings to
 * resultTypeForStatus. It throws IllegalStateException when no rule applies.
 */
package veltavik

import cow.rental.PreauthorizationFlowResult
import cow.rental.PreauthorizationFlowResultType
import rental.preauth.data.PreauthResponseStatus
import rental.preauth.data.PreauthorizationCreationResult
import rental.preauth.data.PreauthorizationStatus
import rental.tordavan.data.PreauthorizationSkipReason
import rental.tordavan.domain.TordaVanState

/**
 * Parses the name with valueOf, so a string matching no PreauthResponseStatus throws
 * IllegalArgumentException, and FAILED or INITIATED throw IllegalStateException through error. For
 * example, "SKIPPED" yields SuccessSkipped.
 */
private fun resultTypeForStatus(statusName: String): PreauthorizationFlowResultType {
    return when (PreauthResponseStatus.valueOf(statusName)) {
        PreauthResponseStatus.AUTHORIZED -> PreauthorizationFlowResultType.Success
        PreauthResponseStatus.SKIPPED -> PreauthorizationFlowResultType.SuccessSkipped
        PreauthResponseStatus.IGNORED -> PreauthorizationFlowResultType.SuccessIgnored
        PreauthResponseStatus.CANCELLED -> PreauthorizationFlowResultType.SuccessCancelled
        PreauthResponseStatus.CAPTURED -> PreauthorizationFlowResultType.SuccessCaptured
        PreauthResponseStatus.UNKNOWN -> PreauthorizationFlowResultType.SuccessUnknown
        PreauthResponseStatus.FAILED, PreauthResponseStatus.INITIATED  ->
            error("This should never trigger")
    }
}

fun TordaVanState.toFlowResult(): PreauthorizationFlowResult {
    // Earlier branches win: a creation Success counts as Success even if preauthStatus is Timeout,
    // and a creation SuccessWithStatus is used before any status SuccessWithStatus.
    val flowResultType = when {
        preauthorizationCreationResult is PreauthorizationCreationResult.Created.Success ||
            preauthStatus is PreauthorizationStatus.Success -> PreauthorizationFlowResultType.Success
        preauthorizationCreationResult is PreauthorizationCreationResult.Created.SuccessWithStatus -> {
            resultTypeForStatus(preauthorizationCreationResult.status)
        }
        preauthStatus is PreauthorizationStatus.SuccessWithStatus -> {
            resultTypeForStatus(preauthStatus.status)
        }
        // Timeout is checked only after every success form, so a success on either side outranks a
        // timeout on the other.
        preauthorizationCreationResult is PreauthorizationCreationResult.Timeout ||
            preauthStatus is PreauthorizationStatus.Timeout -> PreauthorizationFlowResultType.SkippedDueToTimeout
        // The feature toggle and skip reason are consulted only when neither side succeeded nor
        // timed out.
        !preauthEnabled -> PreauthorizationFlowResultType.SkippedDueToFeatureToggleOff
        preauthorizationSkipReason != null -> {
            when (preauthorizationSkipReason) {
                PreauthorizationSkipReason.NoOffers -> PreauthorizationFlowResultType.SkippedDueToNoOffers
                PreauthorizationSkipReason.PreauthAmountZero -> PreauthorizationFlowResultType.SkippedDueToZeroPreauthAmount
            }
        }
        else -> {
            // Builds a short description of each side for the exception message; Timeout and plain
            // Success give empty text because earlier branches already handle them.
            val creationError = when (preauthorizationCreationResult) {
                is PreauthorizationCreationResult.Timeout -> ""
                is PreauthorizationCreationResult.Created.Success -> ""
                is PreauthorizationCreationResult.Created.SuccessAuthenticationRequired -> "success pre-auth creation required"
                is PreauthorizationCreationResult.Failure -> "pre-auth creation failure"
                is PreauthorizationCreationResult.Created.SuccessWithStatus -> "success with status ${preauthorizationCreationResult.status}"
                null -> "pre-auth creation error is null"
            }
            val preauthStatusError = when (val status = preauthStatus) {
                is PreauthorizationStatus.Failure -> "pre-auth status failure"
                is PreauthorizationStatus.Success -> ""
                is PreauthorizationStatus.SuccessWithStatus -> "Preauth succeeded with ${status.status}"
                is PreauthorizationStatus.Timeout -> ""
                null -> "pre-auth status is null"
            }
            error(
                """Preauthorization flow should be finished by now. Preauth creation result: $creationError, preauth status: $preauthStatusError"""
            )
        }
    }
    // Any Created subtype, including SuccessAuthenticationRequired, supplies its UUID; Timeout,
    // Failure or null give a null id.
    val preauthorizationId = when(val creationResult = preauthorizationCreationResult) {
        is PreauthorizationCreationResult.Created -> creationResult.authorizationUuid
        else -> null
    }
    return PreauthorizationFlowResult(flowResultType, preauthorizationId)
}
