/*
 * Shows the booking's payment account as a compact selector that a presenter drives through
 * updateState. It starts with a loading shimmer, then shows one account, shows a tappable list of
 * accounts, or hides itself. Injection and dispatcher registration happen in init. After that,
 * onStart attaches the presenter to this view and onStop detaches it. Picking a row in the list
 * dialog goes back to the presenter through selectAccount, and refreshForVehicle hands a new
 * vehicle to the same presenter.
 */
package com.prironia.payment.profiles.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import sysalio.velbetia.sdk.presentation.LifecycleDispatcher
import sysalio.velbetia.sdk.presentation.LifecycleListener2
import sysalio.velbetia.sdk.presentation.StateReceiver
import sysalio.velbetia.sdk.databinding.PaymentProfileSelectorBinding
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.paymentprofiles.PaymentProfileSelectorPresenter
import sysalio.velbetia.sdk.paymentprofiles.PaymentProfileSelectorState
import sysalio.velbetia.sdk.paymentaccounts.AccountAdapter
import sysalio.velbetia.sdk.contextutils.layoutInflater
import sysalio.velbetia.sdk.viewutils.runDelayedOn
import com.prironia.R
import com.prironia.analytics.Analytics
import com.prironia.model.Vehicle
import com.prironia.rental.accounts.data.model.Account
import com.prironia.view.dialog.DialogBuilderFactory
import javax.inject.Inject

class PaymentProfileSelectorView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleListener2, StateReceiver<PaymentProfileSelectorState> {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * FrameLayout and the binding fields point at them.
     */
    private val viewBinding = PaymentProfileSelectorBinding.inflate(context.layoutInflater, this, true)

    @Inject
    lateinit var analytics: Analytics
    @Inject
    lateinit var presenter: PaymentProfileSelectorPresenter
    @Inject
    lateinit var lifecycleDispatcher: LifecycleDispatcher

    init {
        // In the layout editor nothing is injected or registered and the lateinit fields stay
        // unset; startLoading touches only binding views, so it runs in both cases.
        if (!isInEditMode) {
            Injector.instance
                    .scopeFor(this)
                    .inject(this)
            lifecycleDispatcher.register(this)
        }
        startLoading()
    }

    override fun onStart() {
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
    }

    /**
     * With shouldOpenWebView true (SelectedProfile), the whole view becomes clickable with a tap
     * that only records an analytics action, the icon and text are disabled, and the background is
     * removed. With false (SingleProfile), it gets the gray background, is not clickable, and has
     * its icon and text enabled.
     */
    private fun showSingleProfile(account: Account, shouldOpenWebView: Boolean = false) {

        // Inside run, visibility and setClickable resolve to this FrameLayout, because the binding
        // has no such members.
        viewBinding.run {

            if (shouldOpenWebView) {
                setClickable(true)
                setSelectorEnabled(false)
                paymentProfileButton.background = null

                runDelayedOn(this@PaymentProfileSelectorView) {
                    analytics.trackAction("prebooking_profile_change_requested")
                }
            } else {
                paymentProfileButton.background = ContextCompat.getDrawable(context, R.drawable.bg_shape_soft_gray)
                setClickable(false)
                setSelectorEnabled(true)
            }

            visibility = View.VISIBLE
            // Clears the down arrow that showProfileList may have set, so a single account shows
            // no list hint.
            paymentDescription.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            hideLoadingAndShowContent(account)
        }
    }

    private fun showProfileList(account: Account, accounts: List<Account>) {
        visibility = View.VISIBLE
        setDialogClickListener(accounts)
        viewBinding.paymentDescription.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_16, 0)
        hideLoadingAndShowContent(account)
        setSelectorEnabled(true)
    }

    private fun setSelectorEnabled(enabled: Boolean) {
        viewBinding.paymentIcon.isEnabled = enabled
        viewBinding.paymentDescription.isEnabled = enabled
    }

    private fun startLoading() {
        visibility = View.VISIBLE
        viewBinding.run {
            paymentSelectorShimmer.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the button's layout space while the shimmer plays.
            paymentProfileButton.visibility = View.INVISIBLE
            paymentSelectorShimmer.startShimmerAnimation()
        }
    }

    private fun hideView() {
        visibility = View.GONE
    }

    private fun hideLoadingAndShowContent(account: Account) {
        with(viewBinding) {
            paymentIcon.setImageResource(account.accountPaymentIcon.iconRes)
            paymentDescription.text = account.description
            paymentSelectorShimmer.stopShimmerAnimation()
            paymentSelectorShimmer.visibility = View.GONE
            paymentProfileButton.visibility = View.VISIBLE
        }
    }

    private fun setDialogClickListener(accounts: List<Account>) {
        setClickable(true)
        viewBinding.paymentProfileButton.background = ContextCompat.getDrawable(context, R.drawable.bg_shape_soft_gray)
        runDelayedOn(this) {
            analytics.trackAction("trip_config_choose_payment_tap")
            // The adapter and the selection callback share the accounts list, so the tapped row
            // index maps straight into it: tapping the second row gives which = 1 and sends
            // accounts[1].driverAccountId to the presenter.
            DialogBuilderFactory.build(context, DialogBuilderFactory.Style.ShareNowBottomDialog)
                    .setTitle(R.string.default_payment_method_title)
                    .setAdapter(
                            adapterFromAccounts(accounts)
                    ) { _, which ->
                        presenter.selectAccount(accounts[which].driverAccountId)
                    }.show()
        }
    }

    private fun adapterFromAccounts(paymentAccounts: List<Account>): ArrayAdapter<Account> = AccountAdapter(context, paymentAccounts)

    /**
     * SingleProfile and SelectedProfile share showSingleProfile and differ only in the
     * shouldOpenWebView flag.
     */
    override fun updateState(state: PaymentProfileSelectorState) {
        when (state) {
            is PaymentProfileSelectorState.ProfileList -> showProfileList(state.account, state.accounts)
            PaymentProfileSelectorState.Loading -> startLoading()
            PaymentProfileSelectorState.Hidden -> hideView()
            is PaymentProfileSelectorState.SingleProfile -> showSingleProfile(state.account)
            is PaymentProfileSelectorState.SelectedProfile -> showSingleProfile(state.account, shouldOpenWebView = true)
        }
    }

    /**
     * Only forwards the vehicle and changes nothing on screen by itself.
     */
    fun refreshForVehicle(vehicle: Vehicle) {
        presenter.updateVehicle(vehicle)
    }
}
