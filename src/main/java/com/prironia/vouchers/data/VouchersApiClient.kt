/*
 * Sends a voucher code to the redeem endpoint along with the current locale, through
 * AuthenticatedCallWrapper. The HTTP response is then reduced to a two-value Result, and the chain
 * is tracked under a fixed name. Only status 422 is treated as a rejected code.
 */
package com.prironia.vouchers.data

import sysalio.velbetia.sdk.api.VouchersApi
import sysalio.velbetia.sdk.i40.v
import sysalio.velbetia.sdk.locale.LocaleProvider
import sysalio.velbetia.sdk.tracking.trackSingle
import com.prironia.communication.net.AuthenticatedCallWrapper
import retrofit2.HttpException

class VouchersApiClient(
    private val vouchersApi: VouchersApi,
    private val authenticatedCallWrapper: AuthenticatedCallWrapper,
    private val localeProvider: LocaleProvider
) {

    /**
     * Redeems the voucher code.
     *
     * A successful response maps to [Result.Submitted] and an HTTP 422 response to
     * [Result.SubmissionFailed]; any other response is emitted as an [HttpException].
     */
    fun redeemVoucher(
        code: String
    ): v<Result> {
        // The locale is read on every call, so a locale change applies to the next redemption.
        val wrappedCall = vouchersApi.redeemVoucher(
            locale = localeProvider.locale(),
            voucherCodeDto = VoucherCodeDto(voucherCode = code)
        )
        // This call doesn't use the X-API client token. callName labels the wrapped call, while
        // the tracking below uses a different name.
        return authenticatedCallWrapper.wrapSingle(wrappedCall, useXApiClientToken = false, callName = "VouchersApi.redeemVoucher")
            .v {
                when {
                    it.isSuccessful ->
                        v.C(Result.Submitted)
                    it.code() == 422 ->
                        v.C(Result.SubmissionFailed)
                    else ->
                        v.t(HttpException(it))
                }
            }
            .trackSingle("VouchersApiClient.submitVoucher")
    }

    enum class Result {
        Submitted,
        SubmissionFailed
    }
}
