/*
 * Voucher view state in which every field has a default, so the no-argument constructor gives an
 * empty, non-loading state.
 */
package welroNia.q8.domain

import voucher.Voucher

data class Q8VoucherViewState(
    val isLoading: Boolean = false,
    val isExpired: Boolean = false,
    val voucher: Voucher? = null,
    val timeLeft: Long? = null,
    val fuelType: String? = null,
    val cardPin: String? = null,
    val cardPinShowing: Boolean = false,
)
