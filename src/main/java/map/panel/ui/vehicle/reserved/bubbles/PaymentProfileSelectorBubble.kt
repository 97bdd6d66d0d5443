/*
 * Shows the driver's chosen payment account in the vehicle panel and lets the driver change it
 * through a selector dialog. The presenter pushes PaymentProfileState values into updateState.
 * Single and list states rebuild the dialog for their accounts and make a click open it, while the
 * prebooked state shows its account with the button disabled and builds no dialog. onStop closes
 * any open dialog before detaching the presenter.
 */
package map.panel.ui.vehicle.reserved.bubbles

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatDialog
import feature.map.vehiclepanel.R
import framework.StateView
import lifecycle.LifecycleBinder
import lifecycle.LifecycleCallbacks
import scopes.InjectableMarker
import app.injection2.AnvilInjectorHolder
import payment.profiles.domain.PaymentProfilePresenter
import payment.profiles.domain.PaymentProfileState
import payment.ui.dialog.PaymentProfileSelectorDialog
import ui.payment.iconRes
import rental.accounts.data.model.Account
import view.BaseVehiclePanelBubbleView
import view.setThrottledOnClickListener

public class PaymentProfileSelectorBubble @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseVehiclePanelBubbleView(
    context, attrs, defStyleAttr,
), LifecycleCallbacks, StateView<PaymentProfileState> {

    public lateinit var presenter: PaymentProfilePresenter

    /**
     * Rebuilt by every single or list state, so it always holds the accounts from the latest
     * selectable state. It is only shown from the click handler.
     */
    private var paymentDialog: AppCompatDialog? = null

    init {
        if (!isInEditMode) {
            AnvilInjectorHolder.anvilInjector(this, PaymentProfileSelectorBubble::class.java, this, InjectableMarker::class.java)
            LifecycleBinder.bind(this, this)
        }
        setLeftImage(R.drawable.ic_payment_profile)
        // The loading state is shown until the presenter sends a profile state; each show method
        // stops it before setting the texts, which hide the blank line again.
        setLoading()
    }

    override fun onStart() {
        presenter.onStart(this)
    }

    override fun onStop() {
        // Closed first so that no selector stays on screen while the presenter is detached and no
        // longer receives selections.
        paymentDialog?.dismiss()
        presenter.onStop()
    }

    public override fun updateState(state: PaymentProfileState) {
        when (state) {
            is PaymentProfileState.ShowPaymentProfile -> showSingleProfile(state.account)
            is PaymentProfileState.ShowPaymentProfileList -> showMultiProfile(state.accounts.selectedAccount, state.accounts.accounts)
            is PaymentProfileState.ShowPrebookedPaymentProfile -> showPrebookedProfile(state.account)
            // Hidden leaves the bubble exactly as it is, changing neither its visibility nor its
            // texts.
            PaymentProfileState.Hidden -> Unit
            PaymentProfileState.Loading -> setLoading()
        }
    }

    private fun showSingleProfile(account: Account) {
        // A single account still gets a selector, built from a one-element list.
        setDialogClickListener(listOf(account))

        setLeftImage(account.accountPaymentIcon.iconRes())

        stopLoading()
        setText(context.getString(R.string.payment_profile_title), null, account.description)
        setButtonEnabled(true)
    }

    private fun showMultiProfile(selectedAccount: Account, accounts: List<Account>) {
        setDialogClickListener(accounts)

        setLeftImage(selectedAccount.accountPaymentIcon.iconRes())

        stopLoading()
        setText(context.getString(R.string.payment_profile_title), null, selectedAccount.description)
        setButtonEnabled(true)
    }

    private fun showPrebookedProfile(selectedAccount: Account) {
        // Only disables the button. No dialog or click listener is set up in this state.
        setButtonEnabled(false)
        setLeftImage(selectedAccount.accountPaymentIcon.iconRes())
        stopLoading()
        setText(context.getString(R.string.payment_profile_title), null, selectedAccount.description)
    }

    private fun setDialogClickListener(accounts: List<Account>) {
        isClickable = true
        // The dialog's callback passes the picked account back to the presenter.
        paymentDialog = PaymentProfileSelectorDialog.create(context, accounts) { account ->
            presenter.selectDriverAccount(account)
        }
        // The field is read when the click happens, so the click always opens the newest dialog
        // rather than the one that existed when the listener was set.
        setThrottledOnClickListener {
            paymentDialog?.show()
        }
    }
}
