/*
 * Feeds an account screen's RecyclerView from one AccountData snapshot: actionable notifications
 * fill the first rows, one row for the normal notifications follows when there are any, and a
 * personal-data row is always last. setAccountData must run first, since the data field is
 * lateinit and getItemCount reports zero until it is set; it stores the web-view flag and
 * refreshes the list. getItemViewType maps each position to a view-type constant,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder casts it back and passes it
 * to a bind function that sets title, highlight and button actions. Button handlers start
 * activities, run the constructor callbacks or log analytics actions.
 */
package com.prironia.account.display.ui.list

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import sysalio.velbetia.sdk.account.AccountDetailsViewHolder
import sysalio.velbetia.sdk.account.NormalNotificationsViewHolder
import sysalio.velbetia.sdk.databinding.AccountNotificationBinding
import sysalio.velbetia.sdk.egain.EgainUrlProvider
import sysalio.velbetia.sdk.extensions.layoutInflater
import sysalio.velbetia.sdk.notifications.NotificationViewHolder
import com.prironia.R
import com.prironia.account.display.AccountData
import com.prironia.account.notifications.data.AccountNotification
import com.prironia.account.notifications.dto.AccountNotificationType
import com.prironia.account.lorleVio.ui.LorleVioWebViewActivity
import com.prironia.account.pin.unlock.ui.UnlockAccountActivity
import com.prironia.analytics.Analytics
import com.prironia.contacts.ui.ContactActivity
import com.prironia.contacts.ui.OpenedBy
import com.prironia.egain.domain.EgainUrlType
import com.prironia.payment.profiles.ui.PaymentProfilesActivity
import com.prironia.utils.ToastWrapper
import com.prironia.webview.SimpleWebViewImpl

/**
 * The context is used both to resolve strings and to start activities; onLogoutClicked and
 * editPersonalInfo go to the personal-data row holder, and onResendEmailClicked is run by the
 * email-confirmation secondary button.
 */
class AccountAdapter(
    private val context: Context,
    private val analytics: Analytics,
    private val egainUrlProvider: EgainUrlProvider,
    private val onLogoutClicked: () -> Unit,
    private val onResendEmailClicked: () -> Unit,
    private val editPersonalInfo: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned only through setAccountData; every reader except getItemCount assumes it is
     * initialized, which holds because RecyclerView asks for types, holders and binds only while
     * getItemCount is above zero.
     */
    private lateinit var accountData: AccountData

    /**
     * Read when a button is clicked, not when the row is bound, so a later setAccountData changes
     * the behavior of rows already on screen.
     */
    private var useWebView = false

    /**
     * Uses the adapter position directly as an index, which works only because actionable
     * notifications occupy positions 0 up to their count; it is called only for view types that
     * getItemViewType derives from that range.
     */
    private val actionableNotificationProvider: (Int) -> AccountNotification = { index ->
        accountData.actionableNotifications[index]
    }

    /**
     * False until the first refresh, so the initial fill can be animated as an insertion; every
     * later refresh redraws the whole list.
     */
    private var isListShown = false

    /**
     * The eGain URL is fetched when the row is bound, while the choice between web view and
     * contact screen is made at click time.
     */
    private fun bindNotCollectible(viewHolder: NotificationViewHolder, notification: AccountNotification) {
        val url = egainUrlProvider.url(EgainUrlType.NOT_COLLECTIBLE)
        viewHolder.title().apply {
            setText(notification.type.stringId)
        }
        viewHolder.primaryButton().apply {
            visibility = View.VISIBLE
            setText(R.string.notification_notCollectible_button_forgotToPay)
            setOnClickListener {
                // If webview is enabled, we will try to open the forgot to pay notification
                // if not, will open the customer service contact screen
                when {
                    // Inside apply, this is the adapter's context, which is also passed as the
                    // Context argument of createIntent.
                    useWebView -> this.context.apply {
                        startActivity(
                            SimpleWebViewImpl.createIntent(
                                this,
                                url,
                                "",
                                true
                            )
                        )
                    }
                    !useWebView -> contactCustomerService()
                }
            }
        }
    }

    /**
     * Same flow as bindNotCollectible, but with the CHECK_FAILED URL; it uses the same
     * forgot-to-pay button label.
     */
    private fun bindCheckFailed(viewHolder: NotificationViewHolder, notification: AccountNotification) {
        viewHolder.title().setText(notification.type.stringId)
        val url = egainUrlProvider.url(EgainUrlType.CHECK_FAILED)
        viewHolder.primaryButton().apply {
            visibility = View.VISIBLE
            setText(R.string.notification_notCollectible_button_forgotToPay)
            setOnClickListener {
                // If webview is enabled, we will try to open the forgot to pay notification
                // if not, will open the customer service contact screen
                when {
                    useWebView -> this.context.apply {
                        startActivity(
                            SimpleWebViewImpl.createIntent(
                                this,
                                url,
                                "",
                                true
                            )
                        )
                    }
                    !useWebView -> contactCustomerService()
                }
            }
        }
    }

    /**
     * Both NO_PAYMENT and INVALID_PAYMENT_PROFILE rows are bound here; the click is logged before
     * the payment profiles screen opens.
     */
    private fun bindPaymentInfo(viewHolder: NotificationViewHolder, notification: AccountNotification) {
        viewHolder.title().setText(notification.type.stringId)
        viewHolder.primaryButton().apply {
            visibility = View.VISIBLE
            setText(R.string.paymentManualAction)

            setOnClickListener {
                trackActionEvent("action_notification_button_payment_info")
                context.apply {
                    startActivity(PaymentProfilesActivity.createIntent(this))
                }
            }
        }
    }

    /**
     * Bound reference to analytics.trackAction, created at construction because analytics is a
     * constructor property; it is also given to the validation and revalidation holders so they
     * log through the same tracker.
     */
    private val trackActionEvent: (String) -> Unit = analytics::trackAction

    private fun bindEmailConfirmation(
        viewHolder: NotificationViewHolder,
        notification: AccountNotification,
        onResendEmailClicked: () -> Unit
    ) {
        // The notification's string resource is used as a format string with the account e-mail as
        // its argument, so the title shows the address to confirm.
        val text = context.getString(
            notification.type.stringId,
            accountData.personalData.email
        )
        viewHolder.title().text = text

        viewHolder.primaryButton().apply {
            visibility = View.VISIBLE
            setText(R.string.notification_emailConfirmationRequired_button_openEmail)
            setOnClickListener { openEmailApp() }
        }
        // Among the bind functions here, only this one configures the secondary button.
        viewHolder.secondaryButton().apply {
            visibility = View.VISIBLE
            setText(R.string.notification_emailConfirmationRequired_button_resendEmail)
            setOnClickListener { onResendEmailClicked() }
        }
    }

    private fun openEmailApp() {
        try {
            // ACTION_MAIN with CATEGORY_APP_EMAIL launches an e-mail app rather than composing a
            // message; FLAG_ACTIVITY_NEW_TASK lets the launch work from a Context that is not an
            // Activity.
            val intent = Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_APP_EMAIL)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // When no e-mail app can handle the intent, startActivity throws and a toast is shown
            // instead.
            ToastWrapper.showToast(context, R.string.email_app_not_found)
        }
    }

    /**
     * Used for the NOT_COLLECTIBLE type, whose view type is OUTSTANDING_BALANCES; it applies the
     * cbt_red_1 highlight and opens LorleVioWebViewActivity.
     */
    private fun bindLorleVio(viewHolder: NotificationViewHolder, notification: AccountNotification) {
        viewHolder.title().setText(notification.type.stringId)
        viewHolder.setHighlightColor(R.color.cbt_red_1)
        viewHolder.primaryButton().apply {
            visibility = View.VISIBLE
            setText(R.string.lorleVio)
            setOnClickListener {
                context.startActivity(Intent(context, LorleVioWebViewActivity::class.java))
            }
        }
    }

    private fun bindUnlockPin(viewHolder: NotificationViewHolder, notification: AccountNotification) {
        // Logged on every bind, so a row re-bound after scrolling or a full refresh records
        // another shown event.
        analytics.trackAction("unlock_pin_message_shown")
        viewHolder.title().setText(notification.type.stringId)
        viewHolder.setHighlightColor(R.color.cbt_red_1)
        viewHolder.primaryButton().apply {
            visibility = View.VISIBLE
            setText(R.string.notification_pinLocked_button_unlockPin)
            setOnClickListener {
                analytics.trackAction("unlock_pin_tapped")
                context.startActivity(UnlockAccountActivity.createIntent(context))
            }
        }
    }

    /**
     * Used for PIN_LOCKED_CALL_US; unlike bindUnlockPin, its button opens customer service instead
     * of the unlock screen.
     */
    private fun bindPinLocked(viewHolder: NotificationViewHolder, notification: AccountNotification) {
        viewHolder.title().setText(notification.type.stringId)
        viewHolder.setHighlightColor(R.color.cbt_red_1)
        viewHolder.primaryButton().apply {
            visibility = View.VISIBLE
            setText(R.string.callUsManualAction)
            setOnClickListener { contactCustomerService() }
        }
    }

    private fun countItems(): Int {
        // One row for personal data, one more when normal notifications exist, plus one per
        // actionable notification; 3 actionable and 2 normal give 2 + 3 = 5, and 3 actionable with
        // no normal give 1 + 3 = 4.
        var counter = if (accountData.normalNotifications.isEmpty()) 1 else 2
        counter += accountData.actionableNotifications.size
        return counter
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshItems() {
        // The first call inserts every row from position 0; later calls redraw all rows, since the
        // new data may differ in length and order.
        if (isListShown) {
            notifyDataSetChanged()
        } else {
            notifyItemRangeInserted(0, countItems())
            isListShown = true
        }
    }

    /**
     * Shared target for the call-us button, the non-web-view click paths and the callbacks given
     * to the validation and revalidation holders; the action is logged before the contact screen
     * opens.
     */
    private fun contactCustomerService() {
        analytics.trackAction("action_account_status_contact_cs")
        context.apply {
            startActivity(
                ContactActivity.createIntent(
                    this,
                    openedBy = OpenedBy.OTHER
                )
            )
        }
    }

    /**
     * Returns 0 until setAccountData runs, which keeps RecyclerView from reading the uninitialized
     * data.
     */
    override fun getItemCount() = if (::accountData.isInitialized) countItems() else 0

    fun setAccountData(accountData: AccountData, useWebView: Boolean) {
        this.useWebView = useWebView
        // The data must be assigned before refreshItems, which counts rows from it.
        this.accountData = accountData
        refreshItems()
    }

    override fun getItemViewType(position: Int): Int {
        // Only positions inside the actionable range are mapped by notification type; types not
        // listed fall through to the position checks below.
        if (position < accountData.actionableNotifications.size) {
            val notification = accountData.actionableNotifications[position]
            when (notification.type) {
                AccountNotificationType.NO_LICENSE, AccountNotificationType.VALIDATION_SCAN_REJECTED -> return ONBOARDING
                AccountNotificationType.SCAN_REQUESTED, AccountNotificationType.REVALIDATION_SCAN_REJECTED -> return REVALIDATION
                AccountNotificationType.NO_PAYMENT, AccountNotificationType.INVALID_PAYMENT_PROFILE -> return PAYMENT_INFO
                AccountNotificationType.PIN_LOCKED -> return UNLOCK_PIN
                AccountNotificationType.PIN_LOCKED_CALL_US -> return PIN_LOCKED
                AccountNotificationType.CHECK_FAILED -> return CHECK_FAILED
                AccountNotificationType.NOT_COLLECTIBLE_CALL_US -> return NOT_COLLECTIBLE
                AccountNotificationType.NOT_COLLECTIBLE -> return OUTSTANDING_BALANCES
                AccountNotificationType.EMAIL_CONFIRMATION_REQUIRED -> return EMAIL_CONFIRMATION_REQUIRED
                else -> Unit
            }
        }
        // Outside that range, the last row is personal data and any other row is the single
        // normal-notifications row; with 2 actionable and some normal notifications, position 2 is
        // NORMAL and position 3 is PERSONAL_DATA.
        if (position == itemCount - 1) {
            return PERSONAL_DATA
        }
        return NORMAL
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on onCreateViewHolder having built the matching holder class for the
        // same view type.
        when (getItemViewType(position)) {
            // The NORMAL row receives the whole normal list, not one item, because that single row
            // shows all of them.
            NORMAL ->
                (viewHolder as NormalNotificationsViewHolder).bind(accountData.normalNotifications)
            ONBOARDING ->
                (viewHolder as ValidationViewHolder)
                    .bindNotification(actionableNotificationProvider(position))
            REVALIDATION ->
                (viewHolder as RevalidationViewHolder)
                    .bindNotification(
                        actionableNotificationProvider(position),
                        accountData.driverLicenseStatus
                    )
            PAYMENT_INFO ->
                bindPaymentInfo(viewHolder as NotificationViewHolder, actionableNotificationProvider(position))
            PERSONAL_DATA ->
                (viewHolder as AccountDetailsViewHolder)
                    .accountDetailsView()
                    .bindPersonalData(accountData, onLogoutClicked)
            UNLOCK_PIN ->
                bindUnlockPin(viewHolder as NotificationViewHolder, actionableNotificationProvider(position))
            PIN_LOCKED ->
                bindPinLocked(viewHolder as NotificationViewHolder, actionableNotificationProvider(position))
            OUTSTANDING_BALANCES ->
                bindLorleVio(viewHolder as NotificationViewHolder, actionableNotificationProvider(position))
            CHECK_FAILED ->
                bindCheckFailed(viewHolder as NotificationViewHolder, actionableNotificationProvider(position))
            NOT_COLLECTIBLE ->
                bindNotCollectible(viewHolder as NotificationViewHolder, actionableNotificationProvider(position))
            EMAIL_CONFIRMATION_REQUIRED ->
                bindEmailConfirmation(
                    viewHolder as NotificationViewHolder,
                    actionableNotificationProvider(position),
                    onResendEmailClicked
                )
            else -> throw IllegalStateException("Unknown viewType ${getItemViewType(position)}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = parent.context.layoutInflater()
        return when (viewType) {
            // The normal list is given when the holder is created and again on each bind.
            NORMAL -> NormalNotificationsViewHolder.create(
                parent,
                accountData.normalNotifications
            )
            // These seven types share one holder class and layout; RecyclerView recycles holders
            // per view type, and each bind function then sets the title, buttons and highlight.
            PAYMENT_INFO,
            UNLOCK_PIN,
            PIN_LOCKED,
            OUTSTANDING_BALANCES,
            CHECK_FAILED,
            NOT_COLLECTIBLE,
            EMAIL_CONFIRMATION_REQUIRED -> NotificationViewHolder(
                AccountNotificationBinding.inflate(
                    layoutInflater, parent, false
                )
            )
            // Both validation holders receive the tracker and a callback that opens customer
            // service.
            REVALIDATION -> RevalidationViewHolder(
                AccountNotificationBinding.inflate(layoutInflater, parent, false),
                trackActionEvent
            ) { contactCustomerService() }
            ONBOARDING -> ValidationViewHolder(
                AccountNotificationBinding.inflate(layoutInflater, parent, false),
                trackActionEvent
            ) { contactCustomerService() }
            PERSONAL_DATA -> AccountDetailsViewHolder.create(
                parent.context,
                editPersonalInfo
            )
            else -> throw IllegalStateException("Unknown viewType $viewType")
        }
    }

    /**
     * View-type ids returned by getItemViewType and matched in both onCreateViewHolder and
     * onBindViewHolder; each must be distinct.
     */
    private companion object {
        const val NORMAL = 2
        const val ONBOARDING = 0
        const val REVALIDATION = 1
        const val PERSONAL_DATA = 4
        const val PAYMENT_INFO = 3
        const val PIN_LOCKED = 6
        const val UNLOCK_PIN = 5
        const val OUTSTANDING_BALANCES = 7
        const val CHECK_FAILED = 8
        const val NOT_COLLECTIBLE = 9
        const val EMAIL_CONFIRMATION_REQUIRED = 10
    }
}
