/*
 * Shows an account screen as a RecyclerView list. Actionable notifications come first, then one
 * row holding all normal notifications if there are any, and an account details row comes last.
 * The caller supplies AccountData through setAccountData, which tells the RecyclerView about the
 * change. getItemViewType turns each position into an integer view type, and onCreateViewHolder
 * and onBindViewHolder branch on that same integer, so all three must stay in step. Clicks call
 * the constructor callbacks, navigate through screenFlow or start activities from context, and
 * report analytics events along the way.
 */
package account.display.ui.list

import account.display.AccountData
import account.display.ui.NotificationViewHolder
import account.notifications.data.AccountNotification
import account.notifications.dto.AccountNotificationType
import account.lorleVio.ui.LorleVioWebViewActivity
import account.pin.unlock.ui.UnlockAccountActivity
import analytics.Analytics
import analytics.Analytics.AnalyticsEvent
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import commonutils.ToastWrapper
import contact.OpenedBy
import databinding.ItemViewBinding
import feature.account.R
import onboarding.webview.ui.ReggieOnboardingWebviewActivity
import screenflow.ScreenFlow
import viewutils.LayoutInflaterProvider

class AccountAdapter(
    private val context: Context,
    private val analytics: Analytics,
    private val onLogoutClicked: () -> Unit,
    private val onResendEmailClicked: () -> Unit,
    private val editPersonalInfo: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays unset until setAccountData is called; getItemCount checks this, so the list reports
     * zero rows until data arrives.
     */
    private lateinit var accountData: AccountData
    /**
     * Looks up a row's notification by its adapter position, which works because actionable rows
     * fill positions 0 up to the actionable list size.
     */
    private val actionableNotification: (Int) -> AccountNotification =
        { position -> accountData.actionableNotifications[position] }
    /**
     * Tells refreshItems whether the first data set has already been announced to the
     * RecyclerView.
     */
    private var initialized = false
    /**
     * Handed to view holders so they can report events without holding analytics themselves.
     */
    private val track = { event: AnalyticsEvent -> analytics.track(event) }

    /**
     * Must be assigned by the owner before view holders of types 0 or 1 are created, because they
     * receive it at construction, and before any contact or payment click.
     */
    lateinit var screenFlow: ScreenFlow

    /**
     * Replaces the whole data set; every call after the first rebinds all rows.
     */
    fun setAccountData(accountData: AccountData) {
        this.accountData = accountData
        refreshItems()
    }

    /**
     * Shows the notification text and a contact-us button; a click logs ContactClicked and opens
     * the contact screen.
     */
    private fun bindContactHelp(holder: NotificationViewHolder, notification: AccountNotification) {
        holder.messageView().setText(notification.type.stringId)

        holder.primaryButton().run {
            isVisible = true
            setText(R.string.contact_us)
            setOnClickListener { openContactFlow() }
        }
    }

    /**
     * Binds the same message and contact-us button as bindContactHelp.
     */
    private fun bindContactPrompt(
        holder: NotificationViewHolder,
        notification: AccountNotification
    ) {
        holder.messageView().setText(notification.type.stringId)

        holder.primaryButton().run {
            isVisible = true
            setText(R.string.contact_us)
            setOnClickListener { openContactFlow() }
        }
    }

    private fun bindPaymentProfileNotice(
        holder: NotificationViewHolder,
        notification: AccountNotification
    ) {
        holder.messageView().setText(notification.type.stringId)
        holder.primaryButton().run {
            isVisible = true
            setText(R.string.add_payment)
            setOnClickListener {
                track(AnalyticsEvent.PaymentNoticeClicked)
                // The flag is read when the click happens from the current accountData, so a later
                // setAccountData changes where the button leads even without a rebind.
                if (accountData.onBoardingPaymentProfileAdded) {
                    screenFlow.navigate(ScreenFlow.Destination.PaymentMethods)
                } else {
                    context.startActivity(ReggieOnboardingWebviewActivity.newIntent(context))
                }
            }
        }
    }

    private fun bindEmailConfirmation(
        holder: NotificationViewHolder,
        notification: AccountNotification,
        onResendEmailClicked: () -> Unit
    ) {
        // The message resource is formatted with the user's email as its argument.
        holder.messageView().text =
            context.getString(
                notification.type.stringId,
                accountData.personalData.email
            )

        holder.primaryButton().run {
            isVisible = true
            setText(R.string.open_email_app)
            setOnClickListener { openEmailApp() }
        }

        holder.secondaryButton().run {
            isVisible = true
            setText(R.string.resend_email)
            // Calls the parameter, which onBindViewHolder fills with the constructor's
            // onResendEmailClicked.
            setOnClickListener { onResendEmailClicked.invoke() }
        }
    }

    private fun bindOutstandingBalance(
        holder: NotificationViewHolder,
        notification: AccountNotification
    ) {
        holder.messageView().setText(notification.type.stringId)
        holder.setAccentColor(R.color.notification_warning)

        holder.primaryButton().run {
            isVisible = true
            setText(R.string.view_outstanding_balance)
            setOnClickListener {
                context.run { startActivity(Intent(this, LorleVioWebViewActivity::class.java)) }
            }
        }
    }

    private fun bindPinLocked(
        holder: NotificationViewHolder,
        notification: AccountNotification
    ) {
        // Logged on every bind, so the event is sent again each time this row is rebound, for
        // example after each setAccountData.
        analytics.track(AnalyticsEvent.PinLockedShown)
        holder.messageView().setText(notification.type.stringId)
        holder.setAccentColor(R.color.notification_warning)

        holder.primaryButton().run {
            isVisible = true
            setText(R.string.unlock_account)
            setOnClickListener {
                analytics.track(AnalyticsEvent.UnlockAccountClicked)
                context.run { startActivity(UnlockAccountActivity.newIntent(this)) }
            }
        }
    }

    private fun bindLicenseNotice(
        holder: NotificationViewHolder,
        notification: AccountNotification
    ) {
        holder.messageView().setText(notification.type.stringId)
        holder.setAccentColor(R.color.notification_warning)

        holder.primaryButton().run {
            isVisible = true
            setText(R.string.call_us)
            setOnClickListener { openContactFlow() }
        }
    }

    /**
     * Example: two actionable and three normal notifications give 1 + 2 + 1 = 4 rows. With no
     * normal notifications the count is 3, because all normal notifications share one row.
     */
    private fun getNotificationItemCount() =
        1 + // account details
                accountData.actionableNotifications.size + // actionable notifications
                (if (accountData.normalNotifications.isEmpty()) 0 else 1) // normal notifications

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshItems() {
        // The first call comes when getItemCount has just gone from 0, so the rows are announced
        // as inserted from position 0. Later calls do not know which rows changed, so every row is
        // invalidated.
        if (initialized) {
            notifyDataSetChanged()
        } else {
            notifyItemRangeInserted(POSITION_NOTIFICATION_HEADER, getNotificationItemCount())
            initialized = true
        }
    }

    private fun openEmailApp() {
        try {
            // ACTION_MAIN with CATEGORY_APP_EMAIL opens the mail app's main screen.
            // FLAG_ACTIVITY_NEW_TASK lets it start even when context is not an Activity.
            val i = Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_APP_EMAIL)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(i)
        } catch (e: ActivityNotFoundException) {
            // Reached when no installed app handles the intent; a toast is shown instead of a
            // launch.
            ToastWrapper.show(context, R.string.no_email_app)
        }
    }

    private fun openContactFlow() {
        analytics.track(AnalyticsEvent.ContactClicked)
        screenFlow.navigate(ScreenFlow.Destination.Contact(OpenedBy.OTHER))
    }

    /**
     * Stays zero until data arrives, so getItemViewType, which reads accountData, is not called
     * before then.
     */
    override fun getItemCount() =
        if (::accountData.isInitialized) {
            getNotificationItemCount()
        } else {
            0
        }

    /**
     * Positions below the actionable count are mapped by notification type. After them, the last
     * position is account details and any other position is the normal notifications row. Example:
     * with itemCount 4 and two actionable rows, positions 0 and 1 map by type, position 2 gives 2
     * and position 3 gives 4.
     */
    override fun getItemViewType(position: Int) = when {
        position < accountData.actionableNotifications.size -> {
            // this is an actionable notification
            when (accountData.actionableNotifications[position].type) {
                // Types not listed here fall to the else branch, which gives 4 only at the last
                // position and 2 everywhere else.
                AccountNotificationType.NO_LICENSE,
                AccountNotificationType.VALIDATION_SCAN_REJECTED -> 0
                AccountNotificationType.SCAN_REQUESTED,
                AccountNotificationType.REVALIDATION_SCAN_REJECTED -> 1

                AccountNotificationType.NO_PAYMENT,
                AccountNotificationType.INVALID_PAYMENT_PROFILE -> 3
                AccountNotificationType.PIN_LOCKED -> 5
                AccountNotificationType.PIN_LOCKED_CALL_US -> 6
                AccountNotificationType.CHECK_FAILED -> 8
                AccountNotificationType.NOT_COLLECTIBLE_CALL_US -> 9
                AccountNotificationType.NOT_COLLECTIBLE -> 7
                AccountNotificationType.EMAIL_CONFIRMATION_REQUIRED -> 10
                else -> if (position == itemCount - 1) 4 else 2
            }
        }

        position == itemCount - 1 -> 4 // account details
        else -> 2 // normal notifications
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts the holder to the class that onCreateViewHolder builds for the same
        // type. Changing one side without the other leads to a ClassCastException.
        when (getItemViewType(position)) {
            0 -> (holder as ValidationViewHolder).bind(actionableNotification(position))
            1 -> (holder as RevalidationViewHolder).bindDriverLicenseStatus(
                actionableNotification(
                    position
                ),
                accountData.driverLicenseStatus
            )
            2 -> (holder as NormalNotificationsViewHolder).bind(accountData.normalNotifications)
            3 -> bindPaymentProfileNotice(holder as NotificationViewHolder, actionableNotification(position))
            // The details view gets the whole AccountData plus the logout callback, while the edit
            // callback was given when the holder was created.
            4 -> (holder as AccountDetailsViewHolder).detailsView()
                .bindPersonalData(accountData, onLogoutClicked)
            5 -> bindPinLocked(holder as NotificationViewHolder, actionableNotification(position))
            6 -> bindLicenseNotice(holder as NotificationViewHolder, actionableNotification(position))
            7 -> bindOutstandingBalance(holder as NotificationViewHolder, actionableNotification(position))
            8 -> bindContactPrompt(holder as NotificationViewHolder, actionableNotification(position))
            9 -> bindContactHelp(holder as NotificationViewHolder, actionableNotification(position))
            10 -> bindEmailConfirmation(
                holder as NotificationViewHolder,
                actionableNotification(position),
                onResendEmailClicked
            )
            else -> throw IllegalStateException("Unknown viewType ${getItemViewType(position)}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflaterProvider.from(parent.context)

        return when (viewType) {
            // onBoardingDriverLicenseUploaded is evaluated when the holder is created, not when it
            // is bound.
            0 -> ValidationViewHolder(
                ItemViewBinding.inflate(inflater, parent, false),
                track,
                screenFlow,
                accountData.onBoardingDriverLicenseUploaded,
                openContactFlow = { openContactFlow() }
            )
            1 -> RevalidationViewHolder(
                ItemViewBinding.inflate(inflater, parent, false),
                track,
                screenFlow,
                openContactFlow = { openContactFlow() }
            )
            2 -> NormalNotificationsViewHolder.create(
                parent, accountData.normalNotifications
            )
            // These types share one generic holder; the bind method for each type fills in its
            // message, accent and buttons.
            3, 5, 6, 7, 8, 9, 10 ->
                NotificationViewHolder(ItemViewBinding.inflate(inflater, parent, false))
            4 -> AccountDetailsViewHolder.create(parent.context, editPersonalInfo)
            else -> throw IllegalStateException("Unknown viewType $viewType")
        }
    }

    companion object {
        /**
         * Index of the first row, used as the start of the initial insertion in refreshItems.
         */
        private const val POSITION_NOTIFICATION_HEADER = 0
    }
}
