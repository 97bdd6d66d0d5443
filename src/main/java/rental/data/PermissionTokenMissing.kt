/*
 * Error with fixed code 411; its constructor arguments are not stored, only formatted into the
 * message text.
 */
package rental.data

class PermissionTokenMissing(
    permissionValid: Boolean,
    preprocessedFlag: Boolean,
    reason: String
) :
    BmwRentalException(
        reason = "NO_POK_AND_TOKEN_ERROR",
        errorCode = 411,
        message = "App received no permission token and preprocessing is not ready: permissionValid=$permissionValid, preprocessedFlag=$preprocessedFlag, reason=$reason"
    )
