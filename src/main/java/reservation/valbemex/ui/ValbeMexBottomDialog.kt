/*
 * Bottom sheet that renders each ValbeMexState pushed by the presenter, either as a loading view,
 * as offer and account content, or as a toast, possibly followed by dismissal. The presenter is
 * attached to the dialog only between the host's start and stop. State decides what is visible,
 * while user actions (confirm, account click, account pick, refresh) go back to the presenter as
 * calls. The chosen offer and the re-reserving flag are kept from the last content state, and
 * confirm reads them.
 */
package reservation.valbemex.ui

import analytics.AnalyticScreens
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.app.v_2
import commonutils.ToastWrapper
import databinding.ReservationExtrasBinding
import di.ActivityComponent
import extrasstate.ValbeMexState
import extrasstate.ValbeMexState.AccountDialogState
import extrasstate.ValbeMexState.Completed
import extrasstate.ValbeMexState.Content
import extrasstate.ValbeMexState.Dismissed
import extrasstate.ValbeMexState.Errored
import extrasstate.ValbeMexState.Failed
import extrasstate.ValbeMexState.Loading
import extrasstate.ValbeMexState.Unavailable
import feature.reservation.R
import framework.PresenterView
import lifecycle.LifecycleAware
import lifecycle.LifecycleBinder
import payment.ui.dialog.PaymentProfileSelectorDialog
import refresh.Refreshable
import rental.accounts.data.model.TorbeRo
import rental.accounts.data.model.TorbeRo.ShortTermTorbeRo
import reservation.valbemex.data.ValbeMexPriceOffer
import tracking.Analytics
import tracking.Analytics.AnalyticsEvent
import view.dialog.BottomDialog
import view.throttleClicks
import viewbinding.setContentView
import java.util.concurrent.TimeUnit

@ActivityComponent
class ValbeMexBottomDialog(
    context: ComponentActivity,
    private val analytics: Analytics,
    private val valbeMexPresenter: ValbeMexPresenter,
) : BottomDialog(context), PresenterView<ValbeMexState>, Refreshable {

    /**
     * The inflated layout becomes the dialog's content at construction, so every binding view
     * exists before the first updateState.
     */
    private val binding = ReservationExtrasBinding.inflate(LayoutInflater.from(context))
        .setContentView(this)
    /**
     * Recreated on each content render for multiple accounts; it stays null when there is only one
     * account, so the safe calls below do nothing then.
     */
    private var accountsDialog: v_2? = null
    private lateinit var chosenOffer: ValbeMexPriceOffer
    /**
     * Copied from the last Content state so that onConfirmClicked can decide whether to track a
     * changed reservation.
     */
    private var isRereserving = false

    init {
        // The presenter can push states only while the host activity is started; after onStop it
        // is detached and stops updating this view.
        LifecycleBinder.bind(context, object : LifecycleAware {
            override fun onCreate() = super.onCreate()
            override fun onDestroy() = super.onDestroy()
            override fun onPause() = super.onPause()
            override fun onResume() = super.onResume()

            override fun onStart() {
                valbeMexPresenter.attachView(this@ValbeMexBottomDialog)
            }

            override fun onStop() {
                valbeMexPresenter.detachView()
            }
        })

        binding.cancelButton.setOnClickListener(::onCancelClicked)
        binding.confirmButton.setOnClickListener(::onConfirmClicked)

        setCancelable(true)
    }

    private fun bindAccountSelector(accounts: TorbeRo.ShortTermTorbeRo) {
        binding.accountSelector.setVisibility(View.VISIBLE)
        binding.accountSelector.setPrimaryText(accounts.selectedAccount.description)
        binding.accountSelector.setIcon(iconFor(accounts.selectedAccount.accountPaymentIcon))

        // Only the ManyAccounts variant opens a selector. Otherwise, the chevron is hidden and
        // clicks are disabled, so the row is display-only.
        if (accounts is ShortTermTorbeRo.ManyAccounts) {
            binding.accountSelector.throttleClicks { valbeMexPresenter.onAccountsClicked() }
            createAccountsDialog(accounts)
        } else {
            binding.accountSelector.setChevronVisibility(false)
            binding.accountSelector.setClickable(false)
        }
    }

    private fun bindPriceOffer(prices: List<ValbeMexPriceOffer>) {
        // Only the first offer is shown and confirmed; an empty list throws
        // IndexOutOfBoundsException here.
        chosenOffer = prices[0]
        binding.durationText.text = String.format(
            context.getString(R.string.u),
            TimeUnit.MILLISECONDS.toMinutes(prices[0].duration),
        )
        binding.priceText.text = prices[0].price.toString()
    }

    private fun showDialog(isRereserving: Boolean) {
        // The screen is tracked only for re-reservation, and only when the dialog is actually
        // shown.
        if (isRereserving) {
            analytics.trackScreen(AnalyticScreens.SAME_VEHICLE_RESERVATION_DIALOG)
        }
        show()
    }

    private fun showReservationContent(
        isRereserving: Boolean,
        prices: List<ValbeMexPriceOffer>,
        accounts: ShortTermTorbeRo,
        accountDialogState: AccountDialogState,
    ) {
        this.isRereserving = isRereserving
        binding.accountSelector.setVisibility(View.VISIBLE)
        binding.reservationExtensionContent.setVisibility(View.VISIBLE)
        // The reverse of showLoading, which hides content and the account row and shows the
        // spinner.
        binding.reservationExtensionLoading.setVisibility(View.GONE)

        bindPriceOffer(prices)
        // Confirm is enabled only here, after bindPriceOffer has set chosenOffer, so a click
        // cannot reach an unset lateinit.
        binding.confirmButton.setEnabled(true)

        if (isRereserving) {
            binding.confirmButton.setText(R.string.c)
            binding.titleText.setText(R.string.y)
            binding.descriptionText.setText(R.string.x)
        } else {
            binding.confirmButton.setText(R.string.a)
            binding.titleText.setText(R.string.i)
            binding.descriptionText.setText(R.string.j)
        }

        bindAccountSelector(accounts)
        // Runs after bindAccountSelector so that the visibility state applies to the freshly
        // created selector dialog.
        updateAccountDialog(accountDialogState)
    }

    private fun showLoading(isRereserving: Boolean) {
        // Opening only when hidden keeps repeated Loading states from retracking the screen.
        if (!isShowing) {
            showDialog(isRereserving)
        }

        binding.reservationExtensionContent.setVisibility(View.GONE)
        binding.accountSelector.setVisibility(View.GONE)
        binding.reservationExtensionLoading.setVisibility(View.VISIBLE)

        // The label already matches the mode, so it does not change when content replaces loading.
        binding.confirmButton.setText(if (isRereserving) R.string.c else R.string.a)
        binding.confirmButton.setEnabled(false)
    }

    private fun updateAccountDialog(state: AccountDialogState) {
        when (state) {
            AccountDialogState.Visible -> accountsDialog?.show()
            AccountDialogState.Hidden -> accountsDialog?.dismiss()
        }
    }

    private fun createAccountsDialog(accounts: ShortTermTorbeRo.ManyAccounts) {
        // The previous selector is dismissed before being replaced, so an old one is not left on
        // screen with stale accounts.
        accountsDialog?.dismiss()
        accountsDialog = PaymentProfileSelectorDialog.create(context, accounts.accounts) {
            valbeMexPresenter.selectAccount(it)
        }
    }

    private fun onCancelClicked(view: View) = dismiss()

    private fun onConfirmClicked(view: View) {
        if (isRereserving) {
            analytics.track(AnalyticsEvent.ReservationChanged)
        }
        valbeMexPresenter.selectOffer(chosenOffer.id)
    }

    override fun onRefresh() = valbeMexPresenter.refresh()

    /**
     * When the dialog itself stops, any open account selector is closed along with it.
     */
    override fun onStop() {
        super.onStop()
        accountsDialog?.dismiss()
        dismiss()
    }

    /**
     * Failed and Unavailable only show a toast and leave the dialog as it was. Errored reuses one
     * of those two messages (the Unavailable one when retryable) and then dismisses, while
     * Completed toasts success and dismisses.
     */
    override fun updateState(state: ValbeMexState) {
        when (state) {
            is Loading -> showLoading(state.isRereserving)
            Dismissed -> dismiss()
            Completed -> {
                ToastWrapper.showToastRes(context, R.string.z)
                dismiss()
            }
            Failed -> ToastWrapper.showToast(context, getContext().getString(R.string.A))
            is Content -> showReservationContent(
                state.isRereserving,
                state.prices,
                state.accounts,
                state.accountDialogState,
            )
            Unavailable -> ToastWrapper.showToast(context, getContext().getString(R.string.J))
            is Errored -> {
                ToastWrapper.showToast(
                    context,
                    getContext().getString(
                        if (state.isRetryable) R.string.J
                        else R.string.A
                    ),
                )
                dismiss()
            }
        }
    }
}
