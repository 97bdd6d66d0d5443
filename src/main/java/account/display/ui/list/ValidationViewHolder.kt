/*
 * Binds a first-time licence validation row with no title, whose action reaches licence upload by
 * one of two routes fixed when the holder is built.
 */
package account.display.ui.list

import android.view.View
import feature.account.R
import ht.ScreenFlow
import ht.ScreenFlow.Destination
import onboarding.webview.ui.ReggieOnboardingWebviewActivity
import ps.Analytics.AnalyticsEvent
import qe.ItemViewBinding

class ValidationViewHolder(
    viewBinding: ItemViewBinding,
    trackAction: (AnalyticsEvent) -> Unit,
    screenFlow: ScreenFlow,
    canAccessNativeDLUPload: Boolean,
    onClickCallSupport: () -> Unit
) : BaseViewHolder(viewBinding, R.string.validation_notification, onClickCallSupport) {

    /**
     * The title is hidden on every update, whatever the notification says.
     */
    private val updateTitleAction: (() -> Unit) = {
        titleView.visibility = View.GONE
    }

    override fun getUpdateTitleAction(): (() -> Unit) {
        return updateTitleAction
    }

    private val validateNowAction: (() -> Unit) = {
        trackAction(AnalyticsEvent.ValidationNowClicked)
        if (canAccessNativeDLUPload) {
            screenFlow.navigate(Destination.DriverLicense(withAppBar = false, resetMode = false))
        } else {
            context.startActivity(ReggieOnboardingWebviewActivity.newIntent(context = context))
        }
    }

    override fun getValidateNowAction(): (() -> Unit) {
        return validateNowAction
    }
}
