// Stand-in for the identity-verification SDK's iProov result codes (not in the tree, not
// served): each iProov error or failure reason maps to a code for analytics and a message shown
// to the user; unknown ones map to the generic entry.
package ixrerex.iproov

import com.iproov.sdk.core.exception.IProovException
import com.ixrerex.iproov.R

enum class IproovErrorCode(private val code: Int, private val stringId: Int) {
    GENERIC(1, R.string.iproov_error_generic);

    fun code() = code
    fun stringId() = stringId

    object lookup {
        fun of(exception: IProovException): IproovErrorCode = GENERIC
    }
}

enum class IproovFailureCode(private val code: Int, private val stringId: Int, private val reason: String) {
    GENERIC(1, R.string.iproov_failure_generic, "failure");

    fun code() = code
    fun stringId() = stringId
    fun message() = reason

    object lookup {
        fun of(reason: String?): IproovFailureCode = entries.firstOrNull { it.reason == reason } ?: GENERIC
    }
}
