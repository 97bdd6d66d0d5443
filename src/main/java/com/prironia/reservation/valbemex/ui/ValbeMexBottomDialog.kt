/*
 * A bottom dialog for requesting a reservation that draws whatever state the presenter pushes to
 * it through updateState. The presenter is attached on each lifecycle start and detached on each
 * stop, and attachView receives this dialog as its StateReceiver. A Loading state opens the
 * dialog, hides the content and disables confirm. A Content state fills in the first price offer,
 * the texts for either the standard or the same-vehicle variant, and the account selector. Confirm
 * sends chosenOffer's id to the presenter, and chooser picks send the chosen account's
 * driverAccountId. Result and error states show a toast, and most of them also dismiss.
 */
package com.prironia.reservation.valbemex.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import sysalio.velbetia.sdk.accounts.AccountsAdapter
import sysalio.velbetia.sdk.databinding.ValbeMexBottomDialogBinding
import sysalio.velbetia.sdk.h.c
import sysalio.velbetia.sdk.lifecycle.LifecycleDispatcher
import sysalio.velbetia.sdk.lifecycle.LifecycleListener
import sysalio.velbetia.sdk.lifecycle.StateReceiver
import sysalio.velbetia.sdk.presenter.ValbeMexPresenter
import sysalio.velbetia.sdk.valbemex.ValbeMexModel
import sysalio.velbetia.sdk.viewextensions.onClick
import sysalio.velbetia.sdk.wq.a
import com.prironia.R.string
import com.prironia.analytics.AnalyticScreens
import com.prironia.analytics.Analytics
import com.prironia.rental.accounts.data.model.Account
import com.prironia.rental.accounts.data.model.TorbeRo
import com.prironia.reservation.valbemex.data.ValbeMexPriceOffer
import com.prironia.utils.ToastWrapper
import com.prironia.utils.view.setContentView
import com.prironia.view.dialog.DialogBuilderFactory
import java.util.concurrent.TimeUnit

class ValbeMexBottomDialog(
    context: Activity,
    private val analytics: Analytics,
    lifecycleDispatcher: LifecycleDispatcher,
    private val valbeMexPresenter: ValbeMexPresenter
) : a(context),
    StateReceiver<ValbeMexModel.State> {

    /**
     * The binding is inflated and set as the content view during construction, so its views exist
     * before the init block attaches click listeners.
     */
    private val binding = ValbeMexBottomDialogBinding.inflate(LayoutInflater.from(context)).setContentView(this)
    /**
     * Holds the account chooser that is currently open, so that a HideChooser state, a new chooser
     * or onStop can dismiss it.
     */
    private var accountsDialog: c? = null
    /**
     * Copied from the last Content state; Loading never updates it, and the confirm listener reads
     * it.
     */
    private var sameVehicleReservation = false

    init {
        lifecycleDispatcher.addListener(object : LifecycleListener {
            override fun onStart() {
                valbeMexPresenter.attachView(this@ValbeMexBottomDialog)
            }

            override fun onStop() {
                valbeMexPresenter.detachView()
            }
        })

        binding.cancel.setOnClickListener {
            dismiss()
        }

        binding.confirm.setOnClickListener {
            if (sameVehicleReservation) {
                analytics.trackAction("same_vehicle_reservation_requested")
            }
            // chosenOffer is lateinit and is only set by bindPriceOffers, so a click before any
            // Content state throws UninitializedPropertyAccessException.
            chosenOffer.also { valbeMexPresenter.requestOffer(it.id) }
        }

        setCancelable(true)
    }

    /**
     * It is declared after init, which is safe because it is only read inside the confirm listener
     * at click time.
     */
    private lateinit var chosenOffer: ValbeMexPriceOffer

    private fun createAccountsAdapter(accounts: TorbeRo.ShortTermTorbeRo): ArrayAdapter<Account> {
        // A single account becomes a one-element list, and for many accounts map builds a new list
        // in the same order as accounts.accounts.
        val adapterAccounts = when (accounts) {
            is TorbeRo.ShortTermTorbeRo.SingleAccount -> listOf(accounts.account)
            is TorbeRo.ShortTermTorbeRo.ManyAccounts -> accounts.accounts.map { it }
        }
        return AccountsAdapter(context, adapterAccounts)
    }

    private fun bindAccountSelector(
        accounts: TorbeRo.ShortTermTorbeRo,
        selectorState: ValbeMexModel.State.AccountSelectorState
    ) {
        with(binding.accountSelector) {
            visibility = View.VISIBLE
            primaryText = accounts.selectedAccount.description
            setIcon(accounts.selectedAccount.accountPaymentIcon.iconRes)

            // Only ManyAccounts gets a click handler, so with a single account the selector shows
            // the account but cannot open a chooser.
            if (accounts is TorbeRo.ShortTermTorbeRo.ManyAccounts) {
                onClick {
                    valbeMexPresenter.onAccountSelectorClicked()
                }
            }
        }

        // The chooser's visibility is driven entirely by presenter state: HideChooser closes any
        // open chooser, and ShowChooser opens a new one.
        when (selectorState) {
            ValbeMexModel.State.AccountSelectorState.HideChooser -> accountsDialog?.dismiss()

            is ValbeMexModel.State.AccountSelectorState.ShowChooser -> showAccountsChooserDialog(selectorState.accounts)
        }
    }

    private fun bindPriceOffers(priceOffers: List<ValbeMexPriceOffer>) {
        // Only the first offer is used, and an empty list throws IndexOutOfBoundsException.
        chosenOffer = priceOffers[0]

        with(binding) {
            // The duration is read as milliseconds; for example, 900000 ms becomes 15 minutes,
            // which is placed into the plus_x_minutes string.
            durationInfo.text = context.getString(string.plus_x_minutes).format(
                TimeUnit.MILLISECONDS.toMinutes(chosenOffer.duration)
            )

            priceInfo.text = chosenOffer.price.toString()
        }
    }

    private fun showAccountsChooserDialog(accounts: TorbeRo.ShortTermTorbeRo.ManyAccounts) {
        val accountsAdapter = createAccountsAdapter(accounts)

        // Any earlier chooser is closed first, so only one is ever held and shown.
        accountsDialog?.dismiss()
        accountsDialog = DialogBuilderFactory
            .dialogBuilder(context, DialogBuilderFactory.Style.ShareNowBottomDialog)
            .setTitle(string.rn_account_selection_title)
            .setItemsAdapter(accountsAdapter) { _, which ->
                valbeMexPresenter.selectAccount(
                    accounts.accounts[which].driverAccountId
                )
            }
            .create()
        accountsDialog?.show()
    }

    private fun showDialog(showRvrExplanation: Boolean) {
        // Only the same-vehicle variant records a screen view.
        if (showRvrExplanation) {
            analytics.trackScreen(AnalyticScreens.SAME_VEHICLE_RESERVATION_DIALOG)
        }

        show()
    }

    /**
     * showContent never calls show(); the dialog only opens through showLoading, which a Content
     * state relies on having happened first.
     */
    private fun showContent(
        showRvrExplanation: Boolean,
        priceOffers: List<ValbeMexPriceOffer>,
        accounts: TorbeRo.ShortTermTorbeRo,
        selectorState: ValbeMexModel.State.AccountSelectorState
    ) {
        sameVehicleReservation = showRvrExplanation

        with(binding) {
            accountSelector.visibility = View.VISIBLE
            content.visibility = View.VISIBLE
            loadingContainer.visibility = View.GONE
        }

        bindPriceOffers(priceOffers)

        with(binding.confirm) {
            isEnabled = true
            // The confirm label, title and description switch together, so all three always match
            // the same variant.
            if (showRvrExplanation) {
                setText(string.rn_same_vehicle_reservation_request_button)
                binding.title.setText(string.rn_same_vehicle_reservation_info_title)
                binding.description.setText(string.rn_same_vehicle_reservation_info_text)
            } else {
                setText(string.rn_reservation_request_button)
                binding.title.setText(string.rn_bottom_dialog_title)
                binding.description.setText(string.rn_bottom_dialog_description)
            }
        }

        // The selector is bound last, after the visibility changes, so a ShowChooser state opens
        // over content that is already filled in.
        bindAccountSelector(
            accounts,
            selectorState
        )
    }

    private fun showLoading(showRvrExplanation: Boolean) {
        // The isShowing check means only the first Loading opens the dialog and records the
        // screen; later Loading states only reset the views.
        if (!isShowing) {
            showDialog(
                showRvrExplanation
            )
        }

        with(binding) {
            content.visibility = View.GONE
            accountSelector.visibility = View.GONE
            loadingContainer.visibility = View.VISIBLE
        }

        binding.confirm.apply {
            setText(
                if (showRvrExplanation) {
                    string.rn_same_vehicle_reservation_request_button
                } else {
                    string.rn_reservation_request_button
                }
            )
            // Confirm stays disabled until the next Content state, which prevents repeat requests
            // while loading.
            isEnabled = false
        }
    }

    fun retry() {
        valbeMexPresenter.retry()
    }

    /**
     * This is the presenter's single entry point; each state maps to exactly one visual outcome.
     */
    override fun updateState(state: ValbeMexModel.State) {
        when (state) {
            is ValbeMexModel.State.Content -> {
                showContent(
                    state.sameVehicleReservation,
                    state.priceOffers,
                    state.accounts,
                    state.accountSelectorState
                )
            }
            is ValbeMexModel.State.Loading -> showLoading(state.sameVehicleReservation)
            // After a successful request, a toast is shown first and then the dialog closes.
            ValbeMexModel.State.RequestSucceeded -> {
                ToastWrapper.showLongToast(
                    context,
                    string.rn_reservation_request_success
                )
                dismiss()
            }
            // A general error only shows a toast and leaves the dialog open in its current state.
            ValbeMexModel.State.GeneralError -> ToastWrapper.showLongToastMessage(
                context,
                context.getString(string.reservation_extension_general_error)
            )
            ValbeMexModel.State.SameVehicleReservationError -> ToastWrapper.showLongToastMessage(
                context,
                context.getString(string.same_vehicle_reservation_error)
            )
            ValbeMexModel.State.Dismiss -> dismiss()
            is ValbeMexModel.State.RequestFailed -> {
                // For a failed request, the message depends on the state's own flag rather than
                // the stored sameVehicleReservation, and the dialog then closes.
                val messageRes = when (state.sameVehicleReservation) {
                    true -> string.same_vehicle_reservation_error
                    false -> string.reservation_extension_general_error
                }
                ToastWrapper.showLongToastMessage(context, context.getString(messageRes))
                dismiss()
            }
        }
    }

    /**
     * This onStop is separate from the dispatcher listener's onStop, which detaches the presenter;
     * this one closes the chooser and the dialog.
     */
    override fun onStop() {
        accountsDialog?.dismiss()
        dismiss()
    }
}
