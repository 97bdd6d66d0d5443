/*
 * Drives a voucher-redemption screen by merging two inputs into one state stream. Code edits in a
 * behavior relay become Initial states. Submissions in a publish relay become a Loading state
 * followed by the mapped API result. Both branches emit to the same stream, so the newer event of
 * either kind decides what subscribers see.
 */
package voucher.redeem

import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import app.config.AnalyticsTracker
import app.config.AnalyticsTracker.AnalyticsEvent
import io.reactivex.rxjava3.functions.Function
import vouchers.data.VouchersApiClient
import vouchers.data.VouchersApiClient.Result
import vouchers.ui.VoucherSubmission

class VoucherRedeemViewModel(
    private val analytics: AnalyticsTracker,
    private val vouchersApiClient: VouchersApiClient
) {
    /**
     * Starting with an empty string means a new subscriber immediately receives Initial("").
     */
    private val codeInput = BehaviorRelay.createDefault("")
    /**
     * A publish relay does not replay, so a submitCode call made before anything subscribes to
     * state is lost.
     */
    private val submissions = PublishRelay.create<String>()
    /**
     * Typing after a submission emits Initial and replaces the success or failure state.
     * distinctUntilChanged suppresses an emission equal to the last one.
     */
    val state: Observable<VoucherSubmission> = Observable.merge(
        submissions
            .switchMap(
                object : Function<String, ObservableSource<out VoucherSubmission>> {
                    override fun apply(it: String): ObservableSource<out VoucherSubmission> {
                        // switchMap drops a still-pending redemption when a new code is submitted,
                        // so only the latest submission's result reaches the stream.
                        return Single.concat(
                            Single.just(VoucherSubmission.Loading(it)),
                            vouchersApiClient.redeemVoucher(it).map(SubmitResultMapper(it))
                        ).toObservable()
                    }
                }
            ),
        codeInput.map(CodeInputMapper)
    ).distinctUntilChanged()

    fun updateCode(code: String) {
        codeInput.accept(code)
    }

    fun clearCode() {
        codeInput.accept("")
    }

    fun submitCode(code: String) {
        // The event is tracked on every call, before the submission is emitted, including repeated
        // codes.
        analytics.trackEvents(AnalyticsEvent.DropoffCompleted)
        submissions.accept(code)
    }

    private object CodeInputMapper : Function<String, VoucherSubmission.Initial> {
        override fun apply(code: String) = VoucherSubmission.Initial(code)
    }

    /**
     * The submitted code is kept with the result so the success or failure state carries the code
     * it belongs to.
     */
    private class SubmitResultMapper(private val code: String) : Function<Result, VoucherSubmission> {
        override fun apply(result: Result) =
            when (result) {
                Result.Submitted -> VoucherSubmission.SuccessfulSubmission(code)
                Result.SubmissionFailed -> VoucherSubmission.FailedSubmission(code)
            }
    }
}
