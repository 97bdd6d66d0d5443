/*
 * Bottom dialog that draws each ValbeMexState it is given and sends user choices back to the
 * presenter. The presenter is attached in the hosting activity's onStart and detached in its
 * onStop. Loading and content states toggle the same views. A content state also stores the first
 * price offer, which the confirm button later submits, and builds a payment-account picker when
 * there are several accounts. Completed, failure and empty states show a toast, dismiss the
 * dialog, or both.
 */
package reservation.extras.ui

import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.isVisible
import analytics.AnalyticScreens
import app.map.state.PanelAction
import commonutils.ToastWrapper
import app.config.AnalyticsTracker
import feature.reservations.extras.R
import framework.StateView
import databinding.ReservationExtrasBinding
import extensions.bind as setContentView
import lifecycle.LifecycleCallbacks
import framework.lifecycle.addLifecycleToActivity as bind
import scopes.Injectable
import payment.ui.dialog.PaymentProfileSelectorDialog
import rental.accounts.data.model.TorbeRo.ShortTermTorbeRo
import reservation.valbemex.data.ValbeMexPriceOffer
import valbemex.ValbeMexState
import valbemex.ValbeMexState.DialogState
import ui.payment.iconRes
import view.dialog.BaseDialog
import view.setThrottledOnClickListener
import java.util.concurrent.TimeUnit

@Injectable
class ValbeMexBottomDialog(
    context: ComponentActivity,
    private val analytics: AnalyticsTracker,
    private val presenter: ValbeMexPresenter
) : BaseDialog(context), StateView<ValbeMexState>, PanelAction {
    /**
     * Property initializers run before the init block, so the binding already exists when
     * listeners are attached below.
     */
    private val binding = ReservationExtrasBinding.inflate(LayoutInflater.from(context)).setContentView(this)
    /**
     * Account picker built by createAccountsDialog; it stays null until a content state with
     * several accounts arrives, and handleAccountDialogState shows or hides it.
     */
    private var alertDialog: AppCompatDialog? = null
    /**
     * lateinit: showPriceOffer must set it before the confirm click handler reads it, because
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var chosenOffer: ValbeMexPriceOffer
    /**
     * Copies the isRereserving flag of the last content state, so the confirm click can tell a
     * re-reservation from an extension.
     */
    private var rereserving = false

    init {
        // The presenter is started and stopped together with the hosting activity.
        context.bind(object : LifecycleCallbacks {
            override fun onStart() {
                presenter.onStart(this@ValbeMexBottomDialog)
            }

            override fun onStop() {
                presenter.onStop()
            }
        })

        binding.cancelButton.setOnClickListener { this.dismiss() }
        // In re-reserve mode the click records an analytics event before the stored offer's id is
        // submitted.
        binding.confirmButton.setOnClickListener {
            if (rereserving) {
                analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.ThemeChanged)
            }
            presenter.selectOffer(chosenOffer.id)
        }

        setCancelable(true)
    }

    /**
     * Shows the selected account's description and icon. Only ManyAccounts makes the row clickable
     * and rebuilds the picker; a single account hides the chevron and turns clicks off.
     */
    private fun setAccountsSelector(accounts: ShortTermTorbeRo) {
        binding.accountSelector.isVisible = true
        binding.accountSelector.setPrimaryText(accounts.selectedAccount.description)
        binding.accountSelector.setIcon(accounts.selectedAccount.accountPaymentIcon.iconRes())
        if (accounts is ShortTermTorbeRo.ManyAccounts) {
            // The click only asks the presenter to reload the interactor; the picker appears when
            // a later state carries DialogShown.
            binding.accountSelector.setThrottledOnClickListener { presenter.openAccountSelector() }
            createAccountsDialog(accounts)
        } else {
            binding.accountSelector.setChevronVisibility(false)
            binding.accountSelector.isClickable = false
        }
    }

    /**
     * Only the first offer is shown and kept, so prices must not be empty or prices[0] throws.
     * Duration is in milliseconds: 900000 ms becomes "15" minutes in the text.
     */
    private fun showPriceOffer(prices: List<ValbeMexPriceOffer>) {
        chosenOffer = prices[0]
        binding.durationText.text = String.format(
            context.getString(R.string.reservation_extras_duration),
            TimeUnit.MILLISECONDS.toMinutes(prices[0].duration).toString()
        )
        binding.priceText.text = prices[0].price.toString()
    }

    private fun showDialog(isRereserving: Boolean) {
        if (isRereserving) {
            analytics.trackScreen(AnalyticScreens.SAME_VEHICLE_RESERVATION_DIALOG)
        }
        show()
    }

    /**
     * The offer is stored and the texts are chosen first. handleAccountDialogState runs last, so
     * it acts on any picker that setAccountsSelector just recreated.
     */
    private fun showExtensionContent(
        isRereserving: Boolean,
        prices: List<ValbeMexPriceOffer>,
        accounts: ShortTermTorbeRo,
        accountDialogState: DialogState
    ) {
        rereserving = isRereserving
        binding.accountSelector.isVisible = true
        binding.reservationExtensionContent.isVisible = true
        binding.reservationExtensionLoading.isVisible = false
        showPriceOffer(prices)
        binding.confirmButton.isEnabled = true
        if (isRereserving) {
            binding.confirmButton.setText(R.string.reservation_extras_rereserve_button)
            binding.titleText.setText(R.string.reservation_extras_rereserve_title)
            binding.subtitleText.setText(R.string.reservation_extras_rereserve_description)
        } else {
            binding.confirmButton.setText(R.string.reservation_extras_extend_button)
            binding.titleText.setText(R.string.reservation_extras_extend_title)
            binding.subtitleText.setText(R.string.reservation_extras_extend_description)
        }
        setAccountsSelector(accounts)
        handleAccountDialogState(accountDialogState)
    }

    /**
     * The dialog opens only on the first loading state. Content and accounts are then hidden
     * behind the progress view, and confirm stays disabled until content arrives.
     */
    private fun showLoading(isRereserving: Boolean) {
        if (!isShowing) {
            showDialog(isRereserving)
        }
        binding.reservationExtensionContent.isVisible = false
        binding.accountSelector.isVisible = false
        binding.reservationExtensionLoading.isVisible = true
        binding.confirmButton.setText(
            if (isRereserving) R.string.reservation_extras_rereserve_button else R.string.reservation_extras_extend_button
        )
        binding.confirmButton.isEnabled = false
    }

    /**
     * Any other dialog state leaves the picker as it is. With no picker, both branches do nothing.
     */
    private fun handleAccountDialogState(state: DialogState) {
        if (state == DialogState.DialogShown) {
            alertDialog?.show()
        } else if (state == DialogState.DialogDismissed) {
            alertDialog?.dismiss()
        }
    }

    /**
     * The previous picker is dismissed before its reference is replaced, so the old one is not
     * left on screen.
     */
    private fun createAccountsDialog(accounts: ShortTermTorbeRo.ManyAccounts) {
        alertDialog?.dismiss()
        alertDialog =
            PaymentProfileSelectorDialog.create(context, accounts.accounts) { option -> presenter.selectPaymentProfile(option) }
    }

    override fun updateState(state: ValbeMexState) {
        // Completed shows a success toast and closes the dialog. Unavailable and PriceFetching
        // only show a toast and leave it open. Empty just dismisses. PriceFetchingFailed picks its
        // message from isRereserving, then dismisses.
        when (state) {
            is ValbeMexState.ValbeMexContent -> showExtensionContent(
                state.isRereserving,
                state.priceOffers,
                state.paymentAccounts,
                state.dialogState
            )
            is ValbeMexState.ValbeMexLoading -> showLoading(state.isRereserving)
            ValbeMexState.Completed -> {
                ToastWrapper.showShortToast(context, R.string.reservation_extras_success)
                dismiss()
            }
            ValbeMexState.Unavailable -> ToastWrapper.showShortText(
                context,
                context.getString(R.string.reservation_extras_extend_failed)
            )
            ValbeMexState.PriceFetching -> ToastWrapper.showShortText(
                context,
                context.getString(R.string.reservation_extras_rereserve_failed)
            )
            ValbeMexState.Empty -> dismiss()
            is ValbeMexState.PriceFetchingFailed -> {
                val text = context.getString(
                    if (state.isRereserving) R.string.reservation_extras_rereserve_failed else R.string.reservation_extras_extend_failed
                )
                ToastWrapper.showShortText(context, text)
                dismiss()
            }
        }
    }

    /**
     * A retry from the panel asks the presenter to refresh the interactor.
     */
    override fun onAction() {
        presenter.onRetry()
    }

    /**
     * The separate account picker is closed together with this dialog.
     */
    override fun onStop() {
        super.onStop()
        alertDialog?.dismiss()
        dismiss()
    }

}
