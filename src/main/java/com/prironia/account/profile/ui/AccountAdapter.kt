/*
 * Shows an account screen as a RecyclerView list: actionable notification cards come first, then
 * an optional card of normal notifications, then an account-details card at the end.
 * updateAccountData stores the data and the web-view flag, then notifies the list. getItemCount,
 * getItemViewType and onBindViewHolder all read that stored AccountData, so the list stays empty
 * until the data is first supplied. getItemViewType maps each notification type to a view-type
 * number, onCreateViewHolder builds a holder for that number, and onBindViewHolder passes each
 * card to a bind method for its type. Button clicks log analytics events and start activities, a
 * web view, the email app or the caller's callbacks.
 */
package com.prironia.account.profile.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import sysalio.velbetia.sdk.databinding.NotificationCardBinding
import sysalio.velbetia.sdk.egain.EgainUrlProvider
import sysalio.velbetia.sdk.extensions.layoutInflater
import sysalio.velbetia.sdk.viewholder.AccountDetailsViewHolder
import sysalio.velbetia.sdk.viewholder.AccountNotificationViewHolder
import sysalio.velbetia.sdk.viewholder.NormalNotificationsViewHolder

import com.prironia.R
import com.prironia.account.notifications.data.AccountNotification
import com.prironia.account.notifications.dto.AccountNotificationType
import com.prironia.account.lorleVio.ui.LorleVioWebViewActivity
import com.prironia.account.pin.unlock.ui.UnlockAccountActivity
import com.prironia.account.profile.AccountData
import com.prironia.analytics.Analytics
import com.prironia.contacts.ui.ContactActivity
import com.prironia.contacts.ui.OpenedBy
import com.prironia.egain.domain.EgainUrlType
import com.prironia.utils.ToastWrapper
import com.prironia.webview.SimpleWebViewImpl

/**
 * onLogoutClicked is passed to the account-details card, and onResendEmailClicked is passed to the
 * email-confirmation card's secondary button.
 */
class AccountAdapter(
    private val context: Context,
    private val analytics: Analytics,
    private val egainUrlProvider: EgainUrlProvider,
    private val onLogoutClicked: () -> Unit,
    private val onResendEmailClicked: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    private lateinit var accountData: AccountData
    /**
     * Uses the adapter position as the index into actionableNotifications, because those cards
     * come first. It reads accountData when it is called, so it throws if it runs before
     * updateAccountData.
     */
    private val actionableNotificationAt: (Int) -> AccountNotification = {
        accountData.actionableNotifications[it]
    }

    /**
     * False until the first updateAccountData call, so refreshItems can tell the first insert
     * apart from a full refresh.
     */
    private var hasInsertedItems = false

    /**
     * Read when a check-failed or not-collectible button is clicked, not when the card is bound,
     * so the value from the latest updateAccountData also applies to cards already on screen.
     */
    private var isWebViewEnabled = false

    /**
     * Must be called before any item can be bound, because until then accountData is uninitialized
     * and getItemCount reports 0. Both values are stored before notifying, since the notify calls
     * read them.
     */
    fun updateAccountData(accountData: AccountData, webViewEnabled: Boolean) {
        isWebViewEnabled = webViewEnabled
        this.accountData = accountData
        refreshItems()
    }

    private fun refreshItems() {
        // The first time, notify that we've inserted all items.  Afterwards, refresh the whole list.
        if (hasInsertedItems) {
            notifyDataSetChanged()
        } else {
            // Before this first call getItemCount reported 0, so inserting the full range from 0
            // matches the new count.
            notifyItemRangeInserted(0, computeItemCount())
            hasInsertedItems = true
        }
    }

    /**
     * The isInitialized guard lets RecyclerView ask for the count before data arrives without
     * reading the lateinit property.
     */
    override fun getItemCount() = if (::accountData.isInitialized) computeItemCount() else 0

    /**
     * One slot for each actionable notification and one for the account-details card, plus one for
     * the normal-notifications card only when that list is non-empty. Example: 2 actionable and 3
     * normal notifications give 2 + 2 = 4 items; with no normal notifications, 2 + 1 = 3.
     */
    private fun computeItemCount() =
        (if (accountData.normalNotifications.isNotEmpty()) 2 else 1) + accountData.actionableNotifications.size

    /**
     * Positions below the actionable count map the notification type to a view type. Types that
     * share a card layout share a number, e.g. NO_PAYMENT and INVALID_PAYMENT_PROFILE both give 3.
     */
    override fun getItemViewType(position: Int): Int {
        if (position < accountData.actionableNotifications.size) {
            val type = accountData.actionableNotifications[position].type
            when (type) {
                AccountNotificationType.NO_LICENSE,
                AccountNotificationType.VALIDATION_SCAN_REJECTED -> return 0

                AccountNotificationType.SCAN_REQUESTED,
                AccountNotificationType.REVALIDATION_SCAN_REJECTED -> return 1

                AccountNotificationType.NO_PAYMENT,
                AccountNotificationType.INVALID_PAYMENT_PROFILE -> return 3

                AccountNotificationType.PIN_LOCKED -> return 5

                AccountNotificationType.PIN_LOCKED_CALL_US -> return 6

                AccountNotificationType.CHECK_FAILED -> return 8

                AccountNotificationType.NOT_COLLECTIBLE_CALL_US -> return 9

                AccountNotificationType.NOT_COLLECTIBLE -> return 7

                AccountNotificationType.EMAIL_CONFIRMATION_REQUIRED -> return 10

                else -> Unit
            }
        }

        // Past the actionable cards, the last position is the details card (4) and the position
        // before it is the normal-notifications card (2). Example: with 2 actionable cards and
        // normal notifications present, the count is 4, so position 2 gives 2 and position 3 gives
        // 4. Without normal notifications the count is 3, and position 2 gives 4.
        val lastPosition = itemCount - 1
        return if (position == lastPosition) 4 else 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = parent.context.layoutInflater
        return when (viewType) {
            0 -> {
                val binding = NotificationCardBinding.inflate(layoutInflater, parent, false)
                // trackAction is passed to the holder for its own event logging, and the lambda
                // lets the card open customer service.
                ValidationViewHolder(binding, trackAction) { contactCustomerService() }
            }
            1 -> {
                val binding = NotificationCardBinding.inflate(layoutInflater, parent, false)
                RevalidationViewHolder(binding, trackAction) { contactCustomerService() }
            }
            2 -> NormalNotificationsViewHolder.create(parent, accountData.normalNotifications)
            // These types share one holder class but keep separate view-type numbers. RecyclerView
            // only reuses a holder for the same view type, so the red accent and the visible
            // secondary button, which only some binders set, do not carry over to a card of
            // another type.
            3, 5, 6, 7, 8, 9, 10 -> {
                val binding = NotificationCardBinding.inflate(layoutInflater, parent, false)
                AccountNotificationViewHolder(binding)
            }
            4 -> AccountDetailsViewHolder.create(parent.context)
            else -> error("Unknown viewType $viewType")
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The view type is worked out again from the position and the current accountData. Each
        // branch casts the holder to the class that onCreateViewHolder made for that same number.
        val viewType = getItemViewType(position)
        when (viewType) {
            0 -> (viewHolder as ValidationViewHolder).bind(actionableNotificationAt(position))
            1 -> (viewHolder as RevalidationViewHolder).bindLicense(
                actionableNotificationAt(position),
                accountData.driverLicenseStatus
            )

            2 -> (viewHolder as NormalNotificationsViewHolder).bind(accountData.normalNotifications)
            3 -> bindNoPayment(viewHolder as AccountNotificationViewHolder, actionableNotificationAt(position))
            4 -> (viewHolder as AccountDetailsViewHolder).accountDetailsView().bindPersonalData(accountData, onLogoutClicked)
            5 -> bindPinLocked(viewHolder as AccountNotificationViewHolder, actionableNotificationAt(position))
            6 -> bindPinLockedCallUs(viewHolder as AccountNotificationViewHolder, actionableNotificationAt(position))
            7 -> bindLorleVio(viewHolder as AccountNotificationViewHolder, actionableNotificationAt(position))
            8 -> bindCheckFailed(viewHolder as AccountNotificationViewHolder, actionableNotificationAt(position))
            9 -> bindNotCollectibleCallUs(viewHolder as AccountNotificationViewHolder, actionableNotificationAt(position))
            10 -> bindEmailConfirmation(
                viewHolder as AccountNotificationViewHolder,
                actionableNotificationAt(position),
                onResendEmailClicked
            )
            else -> error("Unknown viewType $viewType")
        }
    }

    private fun bindEmailConfirmation(
        holder: AccountNotificationViewHolder,
        accountNotification: AccountNotification,
        onResendEmailClicked: () -> Unit
    ) {
        holder.message().apply {
            // Inside apply the TextView has its own context property, so the qualifier picks the
            // adapter's context. The string takes the account's email as its format argument.
            text = this@AccountAdapter.context.getString(accountNotification.type.stringId, accountData.personalData.email)
        }
        holder.primaryButton().apply {
            visibility = View.VISIBLE
            setText(R.string.open_email_app_button_text)
            setOnClickListener { openEmailApp() }
        }
        holder.secondaryButton().apply {
            visibility = View.VISIBLE
            setText(R.string.resend_validation_email_button_text)
            // Resending is left to the callback passed in through the constructor.
            setOnClickListener { onResendEmailClicked() }
        }
    }

    private fun bindCheckFailed(
        holder: AccountNotificationViewHolder,
        notification: AccountNotification
    ) {
        holder.message().apply {
            setText(notification.type.stringId)
        }

        // The URL is fetched once at bind time and captured by the click listener.
        val url = egainUrlProvider.getUrl(EgainUrlType.CHECK_FAILED)
        holder.primaryButton().apply {
            visibility = View.VISIBLE
            setText(R.string.download_identity_button_text)
            setOnClickListener {
                // When web views are disabled, the button falls back to the customer-service
                // contact screen instead of loading the URL.
                if (isWebViewEnabled) {
                    context.startActivity(
                        SimpleWebViewImpl.createIntent(
                            context,
                            url,
                            "",
                            true
                        )
                    )
                } else {
                    contactCustomerService()
                }
            }
        }
    }

    private fun bindNotCollectibleCallUs(holder: AccountNotificationViewHolder, notification: AccountNotification) {
        // Same flow as bindCheckFailed, but with the NOT_COLLECTIBLE URL.
        val url = egainUrlProvider.getUrl(EgainUrlType.NOT_COLLECTIBLE)
        holder.message().apply {
            setText(notification.type.stringId)
        }
        holder.primaryButton().apply {
            visibility = View.VISIBLE
            setText(R.string.download_identity_button_text)
            setOnClickListener {
                if (isWebViewEnabled) {
                    context.startActivity(
                        SimpleWebViewImpl.createIntent(
                            context,
                            url,
                            "",
                            true
                        )
                    )
                } else {
                    contactCustomerService()
                }
            }
        }
    }

    private fun bindNoPayment(holder: AccountNotificationViewHolder, notification: AccountNotification) {
        holder.message().apply {
            setText(notification.type.stringId)
        }
        holder.primaryButton().apply {
            visibility = View.VISIBLE
            setText(R.string.choose_button_text)
            setOnClickListener {
                // The event is logged before the payment profiles screen starts.
                trackAction("action_notification_button_payment_info")
                context.startActivity(PaymentProfilesActivity.createIntent(context))
            }
        }
    }

    private fun bindLorleVio(holder: AccountNotificationViewHolder, notification: AccountNotification) {
        holder.message().apply {
            setText(notification.type.stringId)
        }
        // Only this method, bindPinLocked and bindPinLockedCallUs set an accent color.
        holder.setAccentColor(R.color.brightRed)
        holder.primaryButton().apply {
            visibility = View.VISIBLE
            setText(R.string.view_button_text)
            setOnClickListener {
                context.startActivity(Intent(context, LorleVioWebViewActivity::class.java))
            }
        }
    }

    private fun bindPinLocked(holder: AccountNotificationViewHolder, notification: AccountNotification) {
        // Logged each time the card is bound, not once per display, so rebinding after scrolling
        // or after notifyDataSetChanged logs it again.
        analytics.trackEvent("unlock_pin_message_shown")
        holder.message().apply {
            setText(notification.type.stringId)
        }
        holder.setAccentColor(R.color.brightRed)
        holder.primaryButton().apply {
            visibility = View.VISIBLE
            setText(R.string.unlock_pin_button_text)
            setOnClickListener {
                analytics.trackEvent("unlock_pin_tapped")
                context.startActivity(UnlockAccountActivity.createIntent(context))
            }
        }
    }

    private fun bindPinLockedCallUs(holder: AccountNotificationViewHolder, notification: AccountNotification) {
        holder.message().apply {
            setText(notification.type.stringId)
        }
        holder.setAccentColor(R.color.brightRed)
        holder.primaryButton().apply {
            visibility = View.VISIBLE
            setText(R.string.contact_customer_service_button_text)
            setOnClickListener { contactCustomerService() }
        }
    }

    private fun openEmailApp() {
        try {
            // ACTION_MAIN with CATEGORY_APP_EMAIL opens an email app's main screen rather than a
            // compose screen. FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is
            // not an Activity.
            val intent = Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_APP_EMAIL)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
            // startActivity throws when no app handles the intent, and a toast is shown instead.
            ToastWrapper.show(context, R.string.launch_app_fail)
        }
    }

    /**
     * Declared after onCreateViewHolder but initialized during construction, so it is ready before
     * any holder is created.
     */
    private val trackAction: (String) -> Unit = { analytics.trackEvent(it) }

    private fun contactCustomerService() {
        // Logged before the contact screen is launched. This is reached from the validation,
        // revalidation and PIN-locked cards, and from the web-view fallbacks.
        analytics.trackEvent("action_account_status_contact_cs")
        context.startActivity(ContactActivity.createIntent(context, OpenedBy.OTHER))
    }
}
