/*
 * Exposes the redeem view model's VoucherSubmission state to Compose, passing the given scheduler
 * along. It forwards prefilling, submitting and clearing of the code to that view model.
 */
package vouchers.ui

import io.reactivex.rxjava3.core.Scheduler
import framework.compose.ComposeViewModel
import dagger.Reusable
import voucher.redeem.VoucherRedeemViewModel

@Reusable
class AddVoucherPresenter(
    private val addVoucherInteractor: VoucherRedeemViewModel,
    private val mainThread: Scheduler,
) : ComposeViewModel<VoucherSubmission>(addVoucherInteractor.state, mainThread, true) {

    fun prefillCode(code: String) {
        addVoucherInteractor.updateCode(code)
    }

    fun onDialogConfirmed() {
        addVoucherInteractor.clearCode()
    }

    fun onCodeSubmitted(code: String) {
        addVoucherInteractor.submitCode(code)
    }
}
