/*
 * Displays account and profile details and links their buttons to the account-information web
 * view, the licence validation flow, the PIN screen and a logout confirmation. The layout is
 * inflated in a property initializer, and the init block then injects activity and analytics.
 * Callers pass AccountData to bindPersonalData, which fills the text fields and hands off to
 * helpers that set visibility and click handlers. The only state kept across calls is the last
 * logout dialog.
 */
package com.prironia.account.profile.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import sysalio.velbetia.sdk.c.c
import sysalio.velbetia.sdk.clicks.safeClicks
import sysalio.velbetia.sdk.databinding.ViewAccountDetailsBinding
import sysalio.velbetia.sdk.inflater.layoutInflater
import sysalio.velbetia.sdk.injection.ViewComponents

import com.prironia.R
import com.prironia.account.notifications.data.RequestPinState
import com.prironia.account.pin.ui.RequestPinActivity
import com.prironia.account.profile.AccountData
import com.prironia.analytics.Analytics
import com.prironia.validation.netverify.ValidationRouterActivity
import com.prironia.view.dialog.DialogBuilderFactory

import javax.inject.Inject

class AccountDetailsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * attachToParent is true, so the inflated views become children of this FrameLayout; property
     * initializers run before init, so the bindings exist before injection.
     */
    private val viewBinding = ViewAccountDetailsBinding.inflate(context.layoutInflater, this, true)

    private val itemProfileDataDetailsBinding = viewBinding.itemProfileDataDetails

    private val itemAccountDataDetailsBinding = viewBinding.itemAccountDataDetails

    @Inject
    lateinit var activity: Activity

    @Inject
    lateinit var analytics: Analytics

    /**
     * Null until the first logout tap; kept so showLogoutDialog can skip opening a second dialog
     * while this one is still showing.
     */
    private var logoutDialog: c? = null

    init {
        // In the layout editor preview nothing is injected, so activity and analytics stay
        // uninitialized and any click or bind that reads them would throw.
        if (!isInEditMode) {
            ViewComponents.from(this).inject(this)
        }
    }

    private fun editPersonalInfo() {
        analytics.trackEvent("action_button_personal_data_webview")
        val launchIntent = AccountInformationActivity.createIntent(this.context)
        activity.startActivityForResult(launchIntent, 10)
    }

    /**
     * The validity line is shown only when formattedDate is non-null, and only then is the date
     * written into uploadDLValidationDate; a null driverLicenseStatus hides the line and leaves
     * that date text as it was. The upload container is hidden when canUploadDL is false.
     */
    private fun showDriverLicenseValidationField(data: AccountData) {
        viewBinding.uploadDLValidationText.run {
            val validUntil = data.driverLicenseStatus?.formattedDate

            if (validUntil != null) {
                viewBinding.uploadDLValidationDate.text = resources.getString(R.string.account_data_driver_license_validation_status, validUntil)
            }

            visibility = if (validUntil != null) VISIBLE else GONE
        }

        viewBinding.uploadDLContainer.run {
            visibility = if (!data.canUploadDL) GONE else VISIBLE
        }

        viewBinding.uploadDLButton.safeClicks {
            analytics.trackEvent("action_click_dl_upload")
            val intent = ValidationRouterActivity.createIntent(context, forceUpdateDL = true, uploadDocumentsOnly = false)
            context.startActivity(intent)
        }
    }

    private fun showLogoutDialog(onLogoutClicked: () -> Unit) {
        if (logoutDialog?.isShowing == true) return

        logoutDialog = DialogBuilderFactory.createBuilder(context, DialogBuilderFactory.Style.Material)
                .k(R.string.logout_dialog_message)
                .t(R.string.logout_confirm) { dialog, _ ->
                    onLogoutClicked()
                    // The caller's logout callback runs before dismiss, so it executes while the
                    // dialog is still on screen.
                    dialog.dismiss()
                }
                .h(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .a()
                .also { it.show() }
    }

    /**
     * HIDDEN only sets GONE and leaves isEnabled untouched; DISABLED and ENABLED both make the
     * view visible, and only ENABLED registers the click that tracks click_show_pin and opens
     * RequestPinActivity.
     */
    private fun updateState(view: TextView, state: RequestPinState) {
        when (state) {
            RequestPinState.HIDDEN -> view.visibility = GONE
            RequestPinState.DISABLED -> {
                view.visibility = VISIBLE
                view.isEnabled = false
            }
            RequestPinState.ENABLED -> {
                view.visibility = VISIBLE
                view.isEnabled = true
                view.safeClicks {
                    analytics.trackEvent("click_show_pin")
                    val intent = RequestPinActivity.createIntent(view.context)
                    view.context.startActivity(intent)
                }
            }
        }
    }

    /**
     * Fills the profile fields from accountData.personalData and the PIN button from
     * requestPinState; a repeated call overwrites the texts with the new data.
     */
    fun bindPersonalData(accountData: AccountData, onLogoutClicked: () -> Unit) {
        val personalData = accountData.personalData
        val requestPinState = accountData.requestPinState

        itemProfileDataDetailsBinding.accountUsername.run {
            val hasUsername = personalData.username.isNullOrEmpty()
            if (hasUsername) {
                setText(R.string.account_data_empty_name)
            } else {
                text = personalData.userAlias
            }
        }

        itemProfileDataDetailsBinding.accountFullName.text = personalData.userFullName

        itemProfileDataDetailsBinding.accountAddress.text = personalData.userAddress

        itemProfileDataDetailsBinding.accountEmail.text = personalData.email

        itemProfileDataDetailsBinding.accountMobilePhone.text = personalData.mobilePhone

        itemProfileDataDetailsBinding.editAccountInformation.safeClicks {
            editPersonalInfo()
        }

        showDriverLicenseValidationField(accountData)

        // onLogoutClicked does not run on tap; it runs only once the user confirms in the dialog.
        itemAccountDataDetailsBinding.accountLogout.setOnClickListener { showLogoutDialog(onLogoutClicked) }

        updateState(itemAccountDataDetailsBinding.accountShowPin, requestPinState)
    }
}
