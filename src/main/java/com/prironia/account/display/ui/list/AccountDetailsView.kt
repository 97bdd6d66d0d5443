/*
 * Shows an account's profile data and account actions in a FrameLayout that inflates its own
 * binding and gets Analytics by injection outside edit mode. A host calls bindPersonalData with
 * AccountData and a logout callback. That call fills the profile fields, sets up the
 * driving-licence upload area, the PIN button, and the deletion and logout buttons, whose clicks
 * track analytics actions, start other Activities or open the logout dialog. The edit button goes
 * through editPersonalInfo, so the host sets that property to receive the click.
 */
package com.prironia.account.display.ui.list

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import sysalio.velbetia.sdk.contexts.layoutInflater
import sysalio.velbetia.sdk.databinding.ViewAccountDetailsBinding
import sysalio.velbetia.sdk.h.c
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.views.onClick
import com.prironia.R
import com.prironia.account.delete.ui.AccountDeletionActivity
import com.prironia.account.display.AccountData
import com.prironia.account.notifications.data.RequestPinState
import com.prironia.account.pin.ui.RequestPinActivity
import com.prironia.analytics.Analytics
import com.prironia.validation.netverify.ValidationRouterActivity
import com.prironia.view.dialog.DialogBuilderFactory
import javax.inject.Inject

class AccountDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout is already this view's child when the init
     * block runs.
     */
    private val viewBinding: ViewAccountDetailsBinding = ViewAccountDetailsBinding.inflate(context.layoutInflater, this, true)
    private val itemProfileDataDetailsBinding = viewBinding.itemProfileDataDetails

    init {
        if (!isInEditMode) {
            // Injection is skipped in the layout editor preview, and analytics is assigned only by
            // this call.
            Injector.component(this).inject(this)
        }
    }

    @Inject
    lateinit var analytics: Analytics

    /**
     * Last value built by showLogoutDialog, kept only so a repeated click can see that it is still
     * showing.
     */
    private var logoutDialog: c? = null

    /**
     * Host-supplied handler for the edit button; if it is left null, the click still tracks its
     * analytics action but does nothing else.
     */
    var editPersonalInfo: (() -> Unit)? = null

    /**
     * onLogoutClicked is not called here; it runs only from the logout dialog's positive button.
     */
    fun bindPersonalData(accountData: AccountData, onLogoutClicked: () -> Unit) {

        val personalData = accountData.personalData

        val requestPinState = accountData.requestPinState

        itemProfileDataDetailsBinding.run {

            // A null or empty username shows the hint string; otherwise the alias is shown.
            if (personalData.username.isNullOrEmpty()) {
                username.setText(R.string.destinations_list_hint)
            } else {
                username.text = personalData.userAlias
            }

            userFullName.text = personalData.userFullName
            userAddress.text = personalData.userAddress
            email.text = personalData.email
            tvAccountDataPhone.text = personalData.mobilePhone

            editAccountInformation.onClick {
                // Goes through the private wrapper below, which tracks the click before invoking
                // the property.
                editPersonalInfo()
            }
        }

        showDriverLicenseValidationField(accountData)

        viewBinding.run {
            accountShowPin.let {
                it.updateState(requestPinState)
            }

            deleteAccount.run {
                // GONE rather than INVISIBLE, so the button takes no space when deletion is not
                // allowed.
                visibility = if (accountData.canDeleteAccount) View.VISIBLE else View.GONE
                onClick {
                    context.startActivity(AccountDeletionActivity.createIntent(context))
                }
            }

            accountLogout.onClick {
                showLogoutDialog(onLogoutClicked)
            }
        }
    }

    private fun showDriverLicenseValidationField(accountData: AccountData) {
        viewBinding.run {
            // Null when there is no licence status or no formatted date; otherwise it is the
            // pending-validation string with the date inserted.
            val dlStatus = accountData.driverLicenseStatus?.formattedDate?.let {
                resources.getString(R.string.destinations_pending_validation_date, it)
            }

            // The date text is written only when a date exists, and the line is hidden when it
            // does not, so stale text stays out of sight.
            dlStatus?.let { uploadDLValidationDate.text = it }
            uploadDLValidationText.visibility = if (dlStatus != null) View.VISIBLE else View.GONE
            uploadDLContainer.visibility = if (accountData.canUploadDL) View.VISIBLE else View.GONE
            uploadDLButton.onClick {
                analytics.trackAction("action_click_dl_upload")
                context.startActivity(ValidationRouterActivity.createIntent(context, true, false))
            }
        }
    }

    private fun editPersonalInfo() {
        analytics.trackAction("action_button_personal_data_webview")
        editPersonalInfo?.invoke()
    }

    /**
     * Maps each RequestPinState to visibility and enabled state; only ENABLED attaches the handler
     * that tracks the click and opens RequestPinActivity.
     */
    private fun TextView.updateState(requestPinState: RequestPinState) {
        when (requestPinState) {
            RequestPinState.HIDDEN -> {
                visibility = View.GONE
            }
            RequestPinState.DISABLED -> {
                visibility = View.VISIBLE
                isEnabled = false
            }
            RequestPinState.ENABLED -> {
                visibility = View.VISIBLE
                isEnabled = true
                onClick {
                    analytics.trackAction("click_show_pin")
                    context.startActivity(RequestPinActivity.createIntent(context))
                }
            }
        }
    }


    private fun showLogoutDialog(onLogoutClicked: () -> Unit) {
        // Do not open a second dialog while one is still showing
        logoutDialog?.let {
            if (it.isShowing) return
        }

        // Built anew on each call that gets past the check; the positive button runs
        // onLogoutClicked and then dismisses, and the negative button only dismisses.
        val dialog = DialogBuilderFactory.build(context, DialogBuilderFactory.Style.Material)
            .title(R.string.logout)
            .positiveButton(R.string.logout_dialog_logout_button_text) { dialog: DialogInterface, _: Int ->
                onLogoutClicked.invoke()
                dialog.dismiss()
            }
            .negativeButton(R.string.logout_dialog_cancel_button_text) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }.create()

        dialog.show()
        // Stored after show(), so the next click finds it showing and returns early.
        logoutDialog = dialog
    }
}
