/*
 * Shows the reservation's current payment profile in a vehicle panel bubble and lets the user pick
 * another one from a bottom dialog. Outside edit mode the view injects its presenter and registers
 * itself with the lifecycle dispatcher. onStart attaches the presenter with this view as the state
 * receiver, and onStop detaches it. Each PaymentProfileState passed to updateState redraws the
 * bubble. A pick in the dialog goes back through presenter.selectAccount.
 */
package com.prironia.map.panel.ui.vehicle.reserved.bubbles

import android.content.Context
import android.util.AttributeSet
import android.widget.ArrayAdapter
import sysalio.velbetia.sdk.lifecycle.LifecycleDispatcher
import sysalio.velbetia.sdk.lifecycle.LifecycleListener2
import sysalio.velbetia.sdk.lifecycle.StateReceiver
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.paymentprofile.PaymentProfileSelectorPresenter
import sysalio.velbetia.sdk.paymentprofile.PaymentProfileState
import sysalio.velbetia.sdk.paymentprofilelist.PaymentProfileAdapter
import sysalio.velbetia.sdk.views.debounceClick
import com.prironia.R
import com.prironia.rental.accounts.data.model.Account
import com.prironia.view.dialog.DialogBuilderFactory
import javax.inject.Inject

/**
 * View handling the selection of a different payment profile
 * or showing information that the selection is currently disabled
 */
class PaymentProfileSelectorBubble @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseVehiclePanelBubbleView(context, attrs, defStyleAttr),
    LifecycleListener2,
    StateReceiver<PaymentProfileState> {

    @Inject
    lateinit var presenter: PaymentProfileSelectorPresenter

    @Inject
    lateinit var lifecycleDispatcher: LifecycleDispatcher


    /**
     * Injection and registration are skipped in edit mode, so the lateinit fields stay unset
     * there. The icon and the loading look are applied in both cases until a state arrives.
     */
    init {
        if (!isInEditMode) {
            Injector.instance.forView(this).inject(this)
            lifecycleDispatcher.register(this)
        }
        setLeftImage(R.drawable.ic_payment_profile_reservation)
        setLoading()
    }

    private fun adapterFromAccounts(paymentAccounts: List<Account>): ArrayAdapter<Account> =
            PaymentProfileAdapter(context, paymentAccounts)

    private fun setDialogClickListener(accountList: List<Account>) {
        isClickable = true
        // Each tap builds a fresh dialog. The adapter is built from the same list the click
        // handler indexes, so the clicked position which maps straight to an account; for example,
        // position 1 of [A, B] selects B's driverAccountId.
        debounceClick {
            // The dialog is built and shown here.
            DialogBuilderFactory.build(context, DialogBuilderFactory.Style.ShareNowBottomDialog)
                    .setTitle(R.string.payment_method_selection_title)
                    .setAdapter(adapterFromAccounts(accountList)) { _, which ->
                        presenter.selectAccount(accountList[which].driverAccountId)
                    }
                    .create()
                    .show()
        }
    }

    private fun showProfileList(selected: Account, paymentAccounts: List<Account>) {
        setDialogClickListener(paymentAccounts)
        setLeftImage(selected.accountPaymentIcon.iconRes)
        stopLoading()
        setText(context.getString(R.string.payment_method_selection_label), buttonText = selected.description)
        setButtonEnabled(true)
    }

    /**
     * With limited set, the button is disabled and no dialog listener is installed here. Otherwise
     * a single account goes through showProfileList as a one-item list, so the dialog still opens
     * with that one entry.
     */
    private fun showSingleProfile(paymentAccount: Account, limited: Boolean = false) {
        if (limited) {
            setButtonEnabled(false)
            setLeftImage(paymentAccount.accountPaymentIcon.iconRes)
            stopLoading()
            setText(context.getString(R.string.payment_method_selection_label), buttonText = paymentAccount.description)
        } else {
            showProfileList(paymentAccount, listOf(paymentAccount))
        }
    }

    override fun updateState(state: PaymentProfileState) {
        when (state) {
            PaymentProfileState.Loading -> setLoading()
            is PaymentProfileState.SingleAccount -> showSingleProfile(state.account)
            is PaymentProfileState.ProfileList -> showProfileList(state.account, state.accounts)
            is PaymentProfileState.LockedAccount -> showSingleProfile(state.account, true)
            // Empty leaves whatever the bubble last showed unchanged.
            PaymentProfileState.Empty -> Unit
        }
    }

    override fun onStart() = presenter.attach(this)

    override fun onStop() = presenter.detach()
}
