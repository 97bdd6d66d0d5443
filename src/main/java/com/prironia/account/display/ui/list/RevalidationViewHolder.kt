/*
 * Binds an account notification for a driving licence that expires soon, with a title giving the
 * remaining days. Callers use the two-argument bindNotification, which stores the licence status
 * before handing the notification to the base holder's binding. titleAction reads that stored
 * status. Tapping tracks two events and opens the validation flow.
 */
package com.prironia.account.display.ui.list

import android.content.Context
import android.view.View
import sysalio.velbetia.sdk.databinding.ItemAccountNotificationBinding
import sysalio.velbetia.sdk.notification.AccountNotificationViewHolder
import com.prironia.R
import com.prironia.account.notifications.data.AccountNotification
import com.prironia.account.notifications.data.DriverLicenseStatus
import com.prironia.validation.netverify.ValidationRouterActivity

class RevalidationViewHolder(
    viewBinding: ItemAccountNotificationBinding,
    trackAction: (String) -> Unit,
    onClickCallSupport: () -> Unit
) : AccountNotificationViewHolder(viewBinding, R.string.err_license_expires_soon, onClickCallSupport) {

    /**
     * Null until the first bind; a null status, or a null remaining-day count, hides the title.
     */
    private var driverLicenseStatus: DriverLicenseStatus? = null

    fun bindNotification(notification: AccountNotification, driverLicenseStatus: DriverLicenseStatus?) {
        this.driverLicenseStatus = driverLicenseStatus
        bindNotification(notification)
    }


    /**
     * Passes flags (true, false) to the validation intent, where ValidationViewHolder passes
     * (false, false).
     */
    override val validatedAction: (Context) -> Unit = { context ->
        trackAction("action_account_status_scan_again")
        trackAction("profile_revalidation_notification_tap")

        context.startActivity(ValidationRouterActivity.createIntent(context, true, false))
    }

    override val titleAction: () -> Unit = {
        val remainingDays = driverLicenseStatus?.remainingDays
        if (remainingDays != null && remainingDays >= 0) {
            title.visibility = View.VISIBLE
            when (remainingDays) {
                0 -> title.setText(R.string.revalidation_notification_renew_hint_on_day_of_expiration)
                1 -> title.setText(R.string.revalidation_notification_renew_hint_one_day_before_expiration)
                else ->
                    title.text = String.format(
                        title.resources.getString(R.string.revalidation_days_count),
                        remainingDays.toString()
                    )
            }
        } else {
            title.visibility = View.GONE
        }
    }
}
