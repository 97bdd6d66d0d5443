/*
 * Raised when no permission token arrived and preprocessing is not ready. The code 411 and the
 * reason are fixed, while both flags and the caller's reason appear only in the message.
 */
package com.prironia.rental.data

import com.prironia.cow.CowError

class PermissionTokenMissing(
    permissionValid: Boolean,
    preprocessedFlag: Boolean,
    reason: String,
) : BmwRentalException(
        errorCode = "411",
        reason = CowError.Detail.NO_POK_AND_TOKEN_ERROR.name,
        message =
            "App received no permission token " +
                "and preprocessing is not ready: " +
                "permissionValid=$permissionValid, " +
                "preprocessedFlag=$preprocessedFlag, " +
                "reason=$reason",
    )
