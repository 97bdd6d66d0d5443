/*
 * Screen for entering and redeeming a voucher code. onCreate injects the presenter and prefills it
 * with an optional promo code from the launching intent. Content then renders AddVoucherPage from
 * the presenter's state. After a successful submission it shows an info dialog, and that dialog's
 * OK button clears the code.
 */
package vouchers.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android_base.compose.BaseComposeActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import feature.vouchers.R
import scopes.Injectable
import app.injection2.AnvilInjectorHolder
import view.dialog.DialogBuilderFactory

class AddVoucherActivity : BaseComposeActivity() {
    /**
     * Assigned during injection in onCreate; reading it before then throws, because the property
     * is lateinit.
     */
    lateinit var addVoucherPresenter: AddVoucherPresenter

    companion object {
        private val EXTRA_PROMO_CODE = "PREFILLED_PROMO_CODE"

        fun createIntent(context: Context, promoCode: String?): Intent {
            return Intent(context, AddVoucherActivity::class.java)
                .putExtra(EXTRA_PROMO_CODE, promoCode)
        }
    }

    @Composable
    override fun Content(modifier: Modifier) {
        val submissionState = addVoucherPresenter.getState().value
        // Nothing is drawn while the presenter has no state yet.
        submissionState?.let {
            AddVoucherPage(
                state = submissionState,
                onRedeemClicked = { code -> addVoucherPresenter.onCodeSubmitted(code) },
                onSuccessfulSubmission = {
                    showVouchersDialog()
                },
            )
        }
    }

    private fun showVouchersDialog() {
        DialogBuilderFactory
            .create(this, DialogBuilderFactory.Style.Material)
            .setTitle(R.string.vouchers_dialog_info_title)
            .setMessageRes(R.string.vouchers_dialog_info_message)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                addVoucherPresenter.onDialogConfirmed()
                dialog.dismiss()
            }
            .create()
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run first, because the presenter is used on the next lines.
        AnvilInjectorHolder.anvilInjector.invoke(this, AddVoucherActivity::class.java, this, Injectable::class.java)

        // A missing extra, as when createIntent receives null, prefills an empty code.
        val code = intent.getStringExtra(EXTRA_PROMO_CODE) ?: ""
        addVoucherPresenter.prefillCode(code)
    }
}
