/*
 * Renders the driver-license revalidation notification card. bindLicense stores the license status
 * and then binds the notification. updateTitle uses that status to choose the title text or hide
 * the title. Tapping validate records two tracking actions and opens the validation router with
 * the flags true and false.
 */
package com.prironia.account.profile.ui

import android.content.Context
import android.view.View
import sysalio.velbetia.sdk.databinding.AccountNotificationBinding
import sysalio.velbetia.sdk.notification.NotificationCardViewHolder
import com.prironia.R
import com.prironia.account.notifications.data.AccountNotification
import com.prironia.account.notifications.data.DriverLicenseStatus
import com.prironia.validation.netverify.ValidationRouterActivity

/** View holder for the driver license revalidation notification card view. */
class RevalidationViewHolder(
    viewBinding: AccountNotificationBinding,
    trackAction: (String) -> Unit,
    onClickCallSupport: () -> Unit
): NotificationCardViewHolder(
    viewBinding,
    R.string.profile_invalid_license,
    onClickCallSupport,
    trackAction
) {
    /**
     * This stays null until bindLicense runs, and a null status hides the title.
     */
    private var licenseStatus: DriverLicenseStatus? = null

    override val onValidateNowClicked: ((Context) -> Unit) = { context ->
        trackAction("action_account_status_scan_again")
        trackAction("action_profile_revalidation_notification_click")
        context.startActivity(ValidationRouterActivity.createIntent(context, true, false))
    }

    /**
     * For example, 0 days shows the today text and 1 shows the tomorrow text. 5 fills the
     * days-count format with "5". Null or -1 makes the title GONE.
     */
    override val updateTitle: (() -> Unit) = {
        val remainingDays = licenseStatus?.remainingDays
        if (remainingDays != null && remainingDays >= 0) {
            title.setVisibility(View.VISIBLE)
            when (remainingDays) {
                0 -> title.setText(R.string.profile_revalidation_message_today)
                1 -> title.setText(R.string.profile_revalidation_message_tomorrow)
                else -> title.setText(
                    java.lang.String.format(title.getResources().getString(R.string.revalidation_days_count), remainingDays.toString())
                )
            }
        } else {
            title.setVisibility(View.GONE)
        }
    }

    fun bindLicense(notification: AccountNotification, licenseStatus: DriverLicenseStatus?) {
        // The status is assigned before bind so that anything bind triggers already sees the new
        // license.
        this.licenseStatus = licenseStatus
        bind(notification)
    }
}
