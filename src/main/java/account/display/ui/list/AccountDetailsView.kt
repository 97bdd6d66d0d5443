/*
 * Shows the account details page as Compose content inside a FrameLayout and turns each page
 * action into navigation, an activity launch, a dialog or a caller callback. The binding is
 * inflated and injected while the view is built, bindPersonalData then supplies the data, and the
 * private click handlers run later from the page using the injected analytics and screenFlow.
 */
package account.display.ui.list

import account.deletion.internal.ui.AccountDeletionActivity
import account.display.AccountData
import account.pin.ui.RequestPinDialog
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewCompositionStrategy
import common.design.compose.theme.Theme
import feature.account.R
import ht.ScreenFlow
import ht.ScreenFlow.Destination
import javax.inject.Inject
import kh.ViewInjector
import lh.EmbeddedBalancesComponent
import onboarding.webview.ui.ReggieOnboardingWebviewActivity
import ps.Analytics
import ps.Analytics.AnalyticsEvent
import view.dialog.DialogBuilderFactory
import wh.AccountDetailsBinding
import yd.LayoutInflaterProvider

class AccountDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var screenFlow: ScreenFlow

    /**
     * Set by the host; when null, an edit tap is still tracked but does nothing else.
     */
    var editPersonalInfo: (() -> Unit)? = null

    /**
     * Kept only so a second logout tap can tell whether a dialog is already on screen.
     */
    private var logoutDialog: AlertDialog? = null

    private val viewBinding: AccountDetailsBinding =
        AccountDetailsBinding.inflate(LayoutInflaterProvider.get(context), this, true)
            .also {
                // Injection is skipped in the layout editor preview; otherwise the lateinit fields
                // must be filled here before any handler reads them.
                if (!isInEditMode) {
                    ViewInjector.getInjector()
                        .invoke(this, AccountDetailsView::class.java, this, EmbeddedBalancesComponent::class.java)
                }
            }

    fun bindPersonalData(
        accountData: AccountData,
        onLogoutClicked: () -> Unit,
    ) {
        with(viewBinding) {
            composeView.apply {
                // Keeps the composition across detach and reattach and disposes it only when the
                // view tree's lifecycle owner is destroyed.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

                setContent {
                    Theme {
                        // Each call replaces the page content; the upload lambda captures the flag
                        // from this accountData, and logout goes through a confirmation dialog
                        // first.
                        AccountDetailsPage(
                            accountData = accountData,
                            onEditPersonalInfo = this@AccountDetailsView::onEditPersonalInfoClick,
                            onUploadDriverLicense = {
                                onUploadDLClick(
                                    onBoardingDriverLicenseUploaded = accountData.onBoardingDriverLicenseUploaded,
                                )
                            },
                            onRequestPin = this@AccountDetailsView::onRequestPINClick,
                            onDeleteAccount = { onDeleteAccountClick() },
                            onLogoutClicked = { onLogoutClick(onLogoutClicked) },
                        )
                    }
                }
            }
        }
    }

    private fun onDeleteAccountClick() {
        context.startActivity(AccountDeletionActivity.newIntent(context = context))
    }

    private fun onEditPersonalInfoClick() {
        analytics.track(AnalyticsEvent.EditPersonalInfoClicked)
        editPersonalInfo?.invoke()
    }

    private fun onLogoutClick(onLogoutClicked: () -> Unit) {
        // A tap while the dialog is showing is ignored, so dialogs never stack; once dismissed,
        // isShowing is false and a new dialog is built.
        if (logoutDialog?.isShowing == true) return

        logoutDialog = DialogBuilderFactory.create(context, DialogBuilderFactory.Style.Material)
            .setTitle(R.string.logout_dialog_title)
            .setPositiveButton(R.string.logout_dialog_confirm) { dialog, _ ->
                onLogoutClicked.invoke()
                // The caller's logout runs before dismissal; cancel only dismisses.
                dialog.dismiss()
            }.setNegativeButton(R.string.logout_dialog_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .also { it.show() }
    }

    private fun onRequestPINClick() {
        analytics.track(AnalyticsEvent.RequestPinClicked)
        RequestPinDialog.show(context = context)
    }

    private fun onUploadDLClick(onBoardingDriverLicenseUploaded: Boolean) {
        // A licence already uploaded during onboarding opens the native licence screen with an app
        // bar and is tracked; otherwise the onboarding web view starts with no event.
        if (onBoardingDriverLicenseUploaded) {
            analytics.track(AnalyticsEvent.UploadDlClicked)
            screenFlow.navigate(
                Destination.DriverLicense(
                    withAppBar = true,
                    resetMode = false
                )
            )
        } else {
            context.startActivity(ReggieOnboardingWebviewActivity.newIntent(context = context))
        }
    }
}
