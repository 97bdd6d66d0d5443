/*
 * Sends a voucher code to the redemption endpoint and maps the HTTP response to a Result. The
 * request is wrapped in the logger's error logging and then in hint logging, and ResponseMapper
 * decides whether the reply means success, a rejected code, or an error.
 */
package vouchers.data

import voucher.api.VoucherRedeemApi
import app.config.ApiCallLogger
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import javax.inject.Singleton
import app.info.display.LocaleHelper
import retrofit2.HttpException
import retrofit2.Response

@Singleton
class VouchersApiClient(
    private val backend: ApiCallLogger,
    private val localeProvider: LocaleHelper,
) {

    private val voucherService = backend.createApi(VoucherRedeemApi::class.java)

    fun redeemVoucher(code: String): Single<Result> {
        val single = backend.logSingleOnError(
            voucherService.redeemVoucher(localeProvider.getUpperCaseLabel(), VoucherCodeDto(code)),
            "VouchersApi.redeemVoucher",
        ).flatMap(ResponseMapper)
        return backend.logSingleHint(single, "VouchersApiClient.submitVoucher")
    }

    enum class Result {
        Submitted,
        SubmissionFailed,
    }

    private object ResponseMapper : Function<Response<Any>, SingleSource<out Result>> {

        override fun apply(it: Response<Any>): SingleSource<out Result> {
            return when {
                it.isSuccessful -> {
                    Single.just(Result.Submitted)
                }
                // An HTTP 422 becomes an ordinary SubmissionFailed value instead of an error, so a
                // rejected code does not fail the Single.
                it.code() == 422 -> {
                    Single.just(Result.SubmissionFailed)
                }
                else -> {
                    // Any other non-success status, for example 500, fails the stream with an
                    // HttpException.
                    Single.error(HttpException(it))
                }
            }
        }
    }
}
