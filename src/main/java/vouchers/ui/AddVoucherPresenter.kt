package vouchers.ui

import io.reactivex.rxjava3.core.Scheduler as v_2
import framework.compose.ComposeViewModel
import dagger.Reusable as Injectable
import voucher.redeem.VoucherRedeemViewModel

@Injectable
class AddVoucherPresenter(
    private val addVoucherInteractor: VoucherRedeemViewModel,
    private val mainThread: v_2,
) : ComposeViewModel<VoucherSubmission>(addVoucherInteractor.state, mainThread, true) {

    /**
     * The presenter forwards every action to the interactor, whose state drives the page.
     */
    fun prefillCode(code: String) {
        addVoucherInteractor.updateCode(code)
    }

    /**
     * Confirming the info dialog resets the entered code.
     */
    fun onDialogConfirmed() {
        addVoucherInteractor.clearCode()
    }

    fun onCodeSubmitted(code: String) {
        addVoucherInteractor.submitCode(code)
    }
}
