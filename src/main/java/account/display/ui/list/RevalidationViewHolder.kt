/*
 * Binds a revalidation notification row whose title counts down the days left and whose action
 * opens the native driver licence screen. bindDriverLicenseStatus stores the status in a field and
 * then binds the row, and the title action reads that field each time it runs.
 */
package account.display.ui.list

import account.notifications.data.AccountNotification
import account.notifications.data.DriverLicenseStatus
import android.view.View
import feature.account.R
import ht.ScreenFlow
import ht.ScreenFlow.Destination
import ps.Analytics.AnalyticsEvent
import qe.ItemViewBinding

class RevalidationViewHolder(
    viewBinding: ItemViewBinding,
    trackAction: (AnalyticsEvent) -> Unit,
    screenFlow: ScreenFlow,
    onClickCallSupport: () -> Unit
) : BaseViewHolder(viewBinding, R.string.revalidation_notification, onClickCallSupport) {
    private var driverLicenseStatus: DriverLicenseStatus? = null

    /**
     * One tap logs two events, then opens the licence screen with an app bar.
     */
    private val validateNowAction: (() -> Unit) = {
        trackAction(AnalyticsEvent.ValidateNowClicked)
        trackAction(AnalyticsEvent.RevalidateClicked)
        screenFlow.navigate(Destination.DriverLicense(withAppBar = true, resetMode = false))
    }
    override fun getValidateNowAction(): (() -> Unit) {
        return validateNowAction
    }

    private val updateTitleAction: (() -> Unit) = {

            val remainingDays: Int? = driverLicenseStatus?.remainingDays



            if (remainingDays == null || remainingDays < 0) {
                // A null status or negative days, e.g. -3, hide the title.
                titleView.visibility = View.GONE
            } else {
                titleView.visibility = View.VISIBLE
                when (remainingDays) {
                    0 -> {
                        titleView.setText(R.string.revalidation_remaining_zero_days)
                    }

                     1 -> {
                        titleView.setText(R.string.revalidation_remaining_one_day)
                    }
                    else -> {
                        // Two or more days, e.g. 5, are inserted as the text "5" into the days
                        // template.
                        titleView.text = String.format(titleView.resources.getString(R.string.revalidation_remaining_days), remainingDays.toString())
                    }
                }
            }

    }

    override fun getUpdateTitleAction(): (() -> Unit) {
        return updateTitleAction
    }


    fun bindDriverLicenseStatus(notification: AccountNotification, driverLicenseStatus: DriverLicenseStatus?) {
        // Assigned before bind so a reused holder never shows the previous row's days.
        this.driverLicenseStatus = driverLicenseStatus
        bind(notification)
    }
}
