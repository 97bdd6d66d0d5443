/*
 * Turns an error model into a localized message string, or null when nothing matches. Lookups run
 * in a fixed order: a simple message keyed by error code first, then a parametrized mapping keyed
 * by the same code, then a fallback keyed by the error group. Parametrized mappings may insert a
 * value from the error's params into the resource format.
 */
package errors.message

import android.content.Context

import cow.messages.CowErrorMessages

import reservation.data.ErrorMessageMapping
import reservation.data.ErrorModel

internal fun <Group, Detail> getErrorMessage(
    context: Context,
    errorModel: ErrorModel<out Group, out Detail>,
    simpleErrorMessages: Map<Detail, CowErrorMessages.SimpleErrorMessage>,
    parametrizedErrorMessages: Map<Detail, ErrorMessageMapping>,
    fallbackErrorMessages: Map<Group, Int>,
    shortMessage: Boolean
): String? {
    // The long message is the default; it is only replaced below when a short one exists.
    var messageResId = simpleErrorMessages[errorModel.errorCode]?.longErrorMessage

    if (shortMessage) {
        // If shortMessage is set but only a long message is defined, the elvis keeps the long
        // resource id.
        messageResId = simpleErrorMessages[errorModel.errorCode]?.shortErrorMessage ?: messageResId
    }

    if (messageResId != null) {
        return context.getString(messageResId)
    }

    // This branch is reached only when no simple message exists for the error code.
    val errorMessageMapping = parametrizedErrorMessages[errorModel.errorCode]
    return if (errorMessageMapping == null) {
        fallbackErrorMessages[errorModel.errorGroup]?.let { context.getString(it) }
    } else {
        when {
            // If params is null or lacks the mapping's key, the else branch uses the
            // unparameterized resource.
            errorModel.params?.containsKey(errorMessageMapping.key) == true -> when (errorMessageMapping.key) {
                "requiredAge" -> {
                    // The cast throws ClassCastException if the param is not a String, for example
                    // "21.0" becomes "21" after extraction.
                    val values = extractRequiredAge(errorModel.params["requiredAge"] as String?)
                    context.getString(errorMessageMapping.resId, values)
                }

                "preAuthFailedReason" -> context.getString(errorMessageMapping.resId)

                else -> context.getString(errorMessageMapping.resId, errorModel.params[errorMessageMapping.key])
            }

            else -> context.getString(errorMessageMapping.unparameterizedResId)
        }
    }

}

/**
 * Drops everything after the first dot, so "18.5" becomes "18" and "18" stays "18". A key that is
 * present but maps to null throws IllegalArgumentException.
 */
private fun extractRequiredAge(age: String?): String {
    return if (age != null) {
        age.split(".")[0]
    } else {
        throw IllegalArgumentException("Required age was empty: $age")
    }
}
