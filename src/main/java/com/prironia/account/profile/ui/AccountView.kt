/*
 * Shows the signed-in user's account details in a FrameLayout that inflates its own layout and
 * gets an Activity and an AnalyticsTracker injected. bindPersonalData is the single public entry
 * point: it fills the text fields and hands off to the private helpers that attach click handlers.
 * Each handler logs an analytics event and then starts another screen, or asks for logout
 * confirmation in a dialog. Call bindPersonalData only after construction has injected the fields,
 * because every handler reads them.
 */
package com.prironia.account.profile.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.h
import com.prironia.R
import com.prironia.account.profile.AccountData
import com.prironia.account.profile.PinRequestState
import com.prironia.analytics.AnalyticsTracker
import com.prironia.authentication.ui.SendPinActivity
import com.prironia.injection.component.from
import com.prironia.validation.netverify.ValidationRouterActivity
import com.prironia.view.PhoneNumberView
import com.prironia.view.dialog.DialogBuilder
import com.prironia.view.inflaterFor
import com.prironia.view.setDebouncedClickListener
import javax.inject.Inject

class AccountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @Inject
    lateinit var activity: Activity

    @Inject
    lateinit var analytics: AnalyticsTracker

    private var logoutDialog: h? = null

    init {
        inflaterFor(context).inflate(R.layout.item_account_data, this)
        // The layout editor's preview cannot inject, so there the lateinit fields stay unset and
        // any handler that reads them would throw.
        if (!isInEditMode) {
            from(this).inject(this)
        }
    }

    /**
     * The result comes back to the injected activity's onActivityResult with request code 10, not
     * to this view, because the activity starts the screen.
     */
    private fun editPersonalInfo() {
        analytics.trackEvent(EVENT_ACTION_BUTTON_PERSONAL_DATA_WEBVIEW)
        activity.startActivityForResult(AccountInformationActivity.createIntent(context), 10)
    }

    /**
     * The valid-until row is shown only when formattedDate is non-null. When it is null, the label
     * text is left as it was and the row is set to GONE. Upload visibility depends only on
     * canUploadDL.
     */
    private fun showDriverLicenseValidationField(accountData: AccountData) {
        val uploadDLValidationText = findViewById<RelativeLayout>(R.id.uploadDLValidationText)
        val formattedDate = accountData.driverLicenseStatus?.formattedDate
        formattedDate?.let {
            val uploadDLValidUntilText = findViewById<TextView>(R.id.uploadDLValidUntilText)
            uploadDLValidUntilText.text = resources.getString(R.string.dl_profile_valid_until, it)
        }
        uploadDLValidationText.visibility = if (formattedDate != null) View.VISIBLE
        else View.GONE

        val uploadDLContainer = findViewById<LinearLayout>(R.id.uploadDLContainer)
        uploadDLContainer.visibility = if (accountData.canUploadDL) View.VISIBLE else View.GONE
        val uploadDLButton = findViewById<TextView>(R.id.uploadDLButton)
        // The button gets a listener whether or not its container is visible. Each bind replaces
        // the previous listener.
        uploadDLButton.setDebouncedClickListener {
            analytics.trackEvent(EVENT_CLICK_UPLOAD_DRIVER_LICENSE)
            val intent = ValidationRouterActivity.createIntent(context, true, false)
            context.startActivity(intent)
        }
    }

    /**
     * The guard keeps a second dialog from stacking over one already open. A dismissed dialog
     * reports isShowing false, so a new one is built.
     */
    private fun showLogoutDialog(onLogoutClicked: () -> Unit) {
        val dialog = logoutDialog
        if (dialog != null && dialog.isShowing) {
            return
        }
        val builder = DialogBuilder.newBuilder(context, DialogBuilder.Style.MATERIAL)
        val tempDialog = builder
            .setMessage(R.string.logout_confirmation)
            .setPositiveButton(R.string.global_logout) { dialogInterface, _ ->
                onLogoutClicked()
                // The logout callback runs before the dialog is dismissed.
                dialogInterface.dismiss()
            }
            .setNegativeButton(R.string.global_cancel) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .create()

        tempDialog.show()
        // The dialog is stored after show so that the next call's isShowing check can see it.
        this.logoutDialog = tempDialog
    }

    /**
     * HIDDEN only hides the view and leaves its enabled flag and any listener from an earlier
     * ENABLED bind in place. Values other than the three handled leave the view unchanged.
     */
    private fun updateState(view: TextView, state: PinRequestState) {
        when (state) {

            PinRequestState.HIDDEN -> view.visibility = View.GONE

            PinRequestState.DISABLED -> {
                view.visibility = View.VISIBLE
                view.isEnabled = false
            }

            PinRequestState.ENABLED -> {
                view.visibility = View.VISIBLE
                view.isEnabled = true
                view.setDebouncedClickListener {
                    analytics.trackEvent(EVENT_CLICK_SHOW_PIN)
                    view.context.apply { startActivity(SendPinActivity.createIntent(this)) }
                }
            }

            else -> {
            }

        }
    }

    /**
     * Safe to call again on later data, because every listener is reassigned each time. For
     * example, username "" shows the title resource, while username "bob" shows userAlias.
     */
    fun bindPersonalData(accountData: AccountData, onLogoutClicked: () -> Unit) {
        val personalData = accountData.personalData
        val pinState = accountData.requestPinState

        val accountUserAlias = findViewById<TextView>(R.id.accountUserAlias)

        if (personalData.username.isNullOrEmpty()) {
            accountUserAlias.setText(R.string.personal_data_name_title)
        } else {
            accountUserAlias.text = personalData.userAlias
        }

        val accountUserName = findViewById<TextView>(R.id.accountUserName)
        accountUserName.text = personalData.userFullName

        val accountUserAddress = findViewById<TextView>(R.id.accountUserAddress)
        accountUserAddress.text = personalData.userAddress

        val accountUserEmail = findViewById<TextView>(R.id.accountUserEmail)
        accountUserEmail.text = personalData.email

        val accountUserPhone = findViewById<PhoneNumberView>(R.id.accountUserPhone)
        accountUserPhone.text = personalData.mobilePhone

        val accountLogout = findViewById<TextView>(R.id.account_logout)
        // This listener is plain rather than debounced. Repeated taps are absorbed by the
        // isShowing guard in showLogoutDialog.
        accountLogout.setOnClickListener {
            showLogoutDialog(onLogoutClicked)
        }

        val editAccountInformation = findViewById<TextView>(R.id.editAccountInformation)
        editAccountInformation.setDebouncedClickListener {
            editPersonalInfo()
        }

        showDriverLicenseValidationField(accountData)
        updateState(findViewById<TextView>(R.id.account_show_pin), pinState)
    }

    /**
     * These are the analytics event names sent by the click handlers above.
     */
    companion object {
        private const val EVENT_CLICK_UPLOAD_DRIVER_LICENSE = "action_click_dl_upload"
        private const val EVENT_CLICK_SHOW_PIN = "click_show_pin"
        private const val EVENT_ACTION_BUTTON_PERSONAL_DATA_WEBVIEW = "action_button_personal_data_webview"
    }
}
