package vouchers.data

import voucher.api.VoucherRedeemApi
import app.config.ApiCallLogger
import fa.A_2
import fa.w_2
import ga.l_2
import injection.Provides
import app.info.display.LocaleHelper
import retrofit2.HttpException
import retrofit2.Response

@Provides
class VouchersApiClient(
    private val backend: ApiCallLogger,
    private val localeProvider: LocaleHelper,
) {

    /**
     * Created once per client and reused for every redemption.
     */
    private val voucherService = backend.createApi(VoucherRedeemApi::class.java)

    fun redeemVoucher(code: String): w_2<Result> {
        // Errors are logged under "VouchersApi.redeemVoucher" before the response is mapped, so
        // the raw failure is recorded first.
        val single = backend.logSingleOnError(
            voucherService.redeemVoucher(localeProvider.getUpperCaseLabel(), VoucherCodeDto(code)),
            "VouchersApi.redeemVoucher",
        ).x(ResponseMapper)
        return backend.logSingleHint(single, "VouchersApiClient.submitVoucher")
    }

    enum class Result {
        Submitted,
        SubmissionFailed,
    }

    private object ResponseMapper : l_2<Response<Any>, A_2<out Result>> {

        /**
         * A 2xx response maps to Submitted and 422 maps to SubmissionFailed, both as success
         * values; any other status is emitted as an error carrying an HttpException.
         */
        override fun apply(it: Response<Any>): A_2<out Result> {
            return when {
                it.isSuccessful -> {
                    w_2.E(Result.Submitted)
                }
                it.code() == 422 -> {
                    w_2.E(Result.SubmissionFailed)
                }
                else -> {
                    w_2.v(HttpException(it))
                }
            }
        }
    }
}
