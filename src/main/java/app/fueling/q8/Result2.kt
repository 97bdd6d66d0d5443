/*
 * Holds either a successful Voucher or an ErrorCode paired with its Throwable.
 */
package app.fueling.q8

import welroNia.q8.domain.ErrorCode
import voucher.Voucher

sealed class Result2 {
    data class Success(val q8Voucher: Voucher) : Result2()
    data class Error(val errorCode: ErrorCode, val throwable: Throwable) : Result2()
}
