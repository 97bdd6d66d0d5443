/*
 * Renders the payment profile picker as a state view that PaymentProfilePresenter drives.
 * Dependencies are injected at construction, and the view registers with the lifecycle dispatcher,
 * so onStart attaches it to the presenter and onStop detaches it. The presenter pushes
 * PaymentProfileState values into updateState, which picks one render path: hide the view, show a
 * shimmer while loading, or show a single account, a selectable list or a no-payment prompt. A tap
 * in the list and no-payment states opens a dialog of account descriptions and sends the chosen
 * driverAccountId back to the presenter.
 */
package com.prironia.map.panel.ui.vehicle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import com.prironia.R
import com.prironia.analytics.AnalyticsTracker
import com.prironia.di.injection.Injector
import com.prironia.lifecycle.LifecycleDispatcher
import com.prironia.lifecycle.LifecycleListener
import com.prironia.lifecycle.StateView
import com.prironia.rental.accounts.data.model.Account
import com.prironia.view.debounce
import com.prironia.view.dialog.DialogBuilder
import javax.inject.Inject
import kotlinx.android.synthetic.main.payment_profile_layout.view.*

class PaymentProfileSelectorView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), LifecycleListener, StateView<PaymentProfileState> {

  @Inject lateinit var presenter: PaymentProfilePresenter
  @Inject lateinit var analytics: AnalyticsTracker
  @Inject lateinit var lifecycleDispatcher: LifecycleDispatcher

  companion object {
    private const val ANALYTICS_CHOOSE_PAYMENT = "action_choose_payment_on_trip_configuration"
  }

  init {
    LayoutInflater.from(context).inflate(R.layout.payment_profile_layout, this)
    // In the layout editor, injection and registration are skipped, so the injected fields stay
    // uninitialised and the lifecycle callbacks that use the presenter are not wired up.
    if (!isInEditMode) {
      Injector.from(this).inject(this)
      lifecycleDispatcher.register(this)
    }
  }

  override fun onStart() {
    this.presenter.attach(this)
  }

  override fun onStop() {
    this.presenter.detach()
  }

  override fun updateState(state: PaymentProfileState) {
    // Every branch except Hidden sets the view VISIBLE again, so any later state undoes an earlier
    // GONE.
    when (state) {
      PaymentProfileState.Hidden -> hideView()
      PaymentProfileState.Loading -> startLoading()
      is PaymentProfileState.SingleProfile -> showSingleProfile(state.account)
      is PaymentProfileState.ProfileList -> showProfileList(state.selectedAccount, state.accountList)
      is PaymentProfileState.NoPaymentSelected -> showNoPaymentSelected(state.accountList)
    }
  }

  private fun hideView() {
    visibility = View.GONE
  }

  private fun startLoading() {
    visibility = View.VISIBLE
    paymentSelectorShimmer.visibility = View.VISIBLE
    paymentProfileButton.visibility = View.INVISIBLE
    paymentSelectorShimmer.startShimmerAnimation()
  }

  private fun showSingleProfile(account: Account) {
    visibility = View.VISIBLE
    // Removes the chevron and turns off clicking, because with a single account there is nothing
    // to choose.
    paymentProfileText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    isClickable = false
    hideLoadingAndShowContent(R.drawable.ic_payment, account.description)
  }

  private fun showProfileList(selectedAccount: Account, accountList: List<Account>) {
    visibility = View.VISIBLE
    setDialogClickListener(accountList)
    paymentProfileText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_open_small, 0)
    hideLoadingAndShowContent(R.drawable.ic_payment, selectedAccount.description)
  }

  private fun showNoPaymentSelected(accountList: List<Account>) {
    visibility = View.VISIBLE
    paymentProfileText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_open_small, 0)
    setDialogClickListener(accountList)
    hideLoadingAndShowContent(R.drawable.ic_payment, context.getString(R.string.vehicle_panel_no_payment_profile))
  }

  private fun setDialogClickListener(accountList: List<Account>) {
    this.isClickable = true
    // The click handler captures this accountList, so each list or no-payment state replaces it.
    // The dialog position indexes that same list, and the adapter keeps its order: position 1 of
    // [A, B] selects B's driverAccountId.
    this.debounce {
      analytics.track(ANALYTICS_CHOOSE_PAYMENT)
      DialogBuilder.create(context, DialogBuilder.DialogStyle.MATERIAL)
        .setTitle(R.string.choose_account)
        .setAdapter(adapterFromAccounts(accountList)) { _, position -> presenter.selectAccount(accountList[position].driverAccountId) }
        .show()
    }
  }

  private fun adapterFromAccounts(paymentAccounts: List<Account>): ArrayAdapter<String> {
    val accountDescrList = paymentAccounts.map { it.description }
    return ArrayAdapter(context, R.layout.view_dialog_account_item, accountDescrList)
  }

  // Stops the shimmer that startLoading began and shows the button in its place with the new icon
  // and text.
  private fun hideLoadingAndShowContent(imageResource: Int, text: String) {
    paymentProfileIcon.setImageResource(imageResource)
    paymentProfileText.text = text
    paymentSelectorShimmer.visibility = View.GONE
    paymentProfileButton.visibility = View.VISIBLE
    paymentSelectorShimmer.stopShimmerAnimation()
  }
}
