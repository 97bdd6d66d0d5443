/*
 * Error whose message defaults to a token-revocation failure and whose code is always 408.
 */
package rental.data

data class RevokePermissionExceptionBmw(val errorMsg: String = "REVOKE_PERMISSION_TOKEN_FAILED") :
        BmwRentalException(errorMsg, 408)
