/*
 * Exception whose message defaults to the name of CowError.Detail.REVOKE_PERMISSION_TOKEN_FAILED
 * and which always passes "408" to BmwRentalException.
 */
package com.prironia.rental.data

import com.prironia.cow.CowError

data class RevokePermissionExceptionBmw(val errorMsg: String = CowError.Detail.REVOKE_PERMISSION_TOKEN_FAILED.name)
    : BmwRentalException(errorMsg, "408")
