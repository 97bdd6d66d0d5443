/*
 * Shows the chosen payment account in a small selector: a shimmer placeholder while loading, then
 * an icon and label, or nothing at all. The presenter pushes PaymentProfileState values through
 * updateState, and each state picks one private render path. Presenter and analytics are lateinit
 * and filled by the injector in init, so they must be set before onStart, a click or
 * refreshForVehicle runs. A list of accounts makes the selector tappable and opens a dialog whose
 * pick goes back to the presenter. onStart and onStop attach and detach the presenter through the
 * lifecycle binding.
 */
package payment.profiles.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import app.injection2.AnvilInjectorHolder
import binding2.PaymentShimmerBinding
import app.config.AnalyticsTracker
import android.view.LayoutInflater
import feature.payment.R
import framework.StateView
import model.Vehicle
import lifecycle.LifecycleBinder
import lifecycle.LifecycleCallbacks
import scopes.InjectableMarker
import payment.profiles.domain.PaymentProfilePresenter
import payment.profiles.domain.PaymentProfileState
import payment.ui.dialog.PaymentProfileSelectorDialog
import rental.accounts.data.model.Account
import rental.accounts.data.model.TorbeRo
import ui.payment.iconRes
import view.setThrottledOnClickListener

class PaymentProfileSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleCallbacks, StateView<PaymentProfileState> {

    lateinit var analytics: AnalyticsTracker

    lateinit var presenter: PaymentProfilePresenter
    /**
     * Rebuilt on every list state and kept so onStop can dismiss it; null until a list of accounts
     * has been shown.
     */
    private var paymentDialog: AppCompatDialog? = null

    private val viewBinding =
        PaymentShimmerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * In the layout editor nothing is injected or bound, so the view only ever shows the loading
     * shimmer there.
     */
    init {
        // Injection and lifecycle binding are skipped in the layout editor.
        if (!isInEditMode) {
            AnvilInjectorHolder.anvilInjector.invoke(this, PaymentProfileSelectorView::class.java, this, InjectableMarker::class.java)
            LifecycleBinder.bind(this, this)
        }
        // Runs after binding, so the selector starts visible with the shimmer until the first
        // state arrives.
        startLoading()
    }

    /**
     * Shared last step of both content paths: it fills icon and label first, then swaps the
     * shimmer for the button.
     */
    private fun hideLoadingAndShowContent(account: Account) {
        viewBinding.icon.setImageResource(account.accountPaymentIcon.iconRes())
        viewBinding.label.text = account.description
        viewBinding.paymentSelectorShimmer.stopShimmerAnimation()
        viewBinding.paymentSelectorShimmer.visibility = View.GONE
        viewBinding.paymentProfileButton.visibility = View.VISIBLE
    }

    private fun hideView() {
        visibility = View.GONE
    }

    /**
     * The dialog's selection callback hands the tapped account to presenter.selectDriverAccount.
     */
    private fun setDialogClickListener(accounts: TorbeRo.ShortTermTorbeRo.ManyAccounts) {
        isClickable = true
        viewBinding.paymentProfileButton.background =
            ContextCompat.getDrawable(context, R.drawable.payment_profile_button_background)
        paymentDialog = PaymentProfileSelectorDialog.create(context, accounts.accounts) { presenter.selectDriverAccount(it) }
        setThrottledOnClickListener {
            // The event tracked when the dialog opens is ChargingStationFiltersOpened, taken as it
            // stands.
            analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.ChargingStationFiltersOpened)
            paymentDialog?.show()
        }
    }

    private fun setSelectorEnabled(enabled: Boolean) {
        viewBinding.icon.isEnabled = enabled
        viewBinding.label.isEnabled = enabled
    }

    private fun showProfileList(accounts: TorbeRo.ShortTermTorbeRo.ManyAccounts) {
        visibility = View.VISIBLE
        setDialogClickListener(accounts)
        // The expand arrow at the label's end marks that more accounts can be chosen;
        // showSingleProfile clears it.
        viewBinding.label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_payment_profile_expand, 0)
        hideLoadingAndShowContent(accounts.selectedAccount)
        setSelectorEnabled(true)
    }

    /**
     * profileFromPrebooking defaults to false, so only ShowPrebookedPaymentProfile takes the
     * locked branch.
     */
    private fun showSingleProfile(selectedAccount: Account, profileFromPrebooking: Boolean = false) {
        // A prebooked profile looks disabled and has no button background, and a tap only logs
        // SignInStarted.
        if (profileFromPrebooking) {
            isClickable = true
            setSelectorEnabled(false)
            viewBinding.paymentProfileButton.background = null
            setThrottledOnClickListener {
                analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.SignInStarted)
            }
        } else {
            viewBinding.paymentProfileButton.background =
                ContextCompat.getDrawable(context, R.drawable.payment_profile_button_background)
            // The plain single-account case turns clickability off, undoing what an earlier list
            // or prebooked state turned on.
            isClickable = false
            setSelectorEnabled(true)
        }
        visibility = View.VISIBLE
        viewBinding.label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        hideLoadingAndShowContent(selectedAccount)
    }

    private fun startLoading() {
        visibility = View.VISIBLE
        viewBinding.paymentSelectorShimmer.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the button's space in the layout while the shimmer
        // plays over it.
        viewBinding.paymentProfileButton.visibility = View.INVISIBLE
        viewBinding.paymentSelectorShimmer.startShimmerAnimation()
    }

    override fun onStart() {
        presenter.onStart(this)
    }

    /**
     * Every state sets visibility itself, so after Hidden any later state shows the view again.
     */
    override fun updateState(state: PaymentProfileState) {
        when (state) {
            PaymentProfileState.Hidden -> hideView()
            PaymentProfileState.Loading -> startLoading()
            is PaymentProfileState.ShowPaymentProfile -> showSingleProfile(state.account)
            is PaymentProfileState.ShowPaymentProfileList -> showProfileList(state.accounts)
            is PaymentProfileState.ShowPrebookedPaymentProfile -> showSingleProfile(state.account, true)
        }
    }

    override fun onStop() {
        // Any open dialog is dismissed before the presenter is detached.
        paymentDialog?.dismiss()
        presenter.onStop()
    }

    /**
     * Only forwards the vehicle; the display changes only when the presenter later calls
     * updateState.
     */
    fun refreshForVehicle(vehicle: Vehicle) {
        presenter.selectVehicle(vehicle);
    }
}
