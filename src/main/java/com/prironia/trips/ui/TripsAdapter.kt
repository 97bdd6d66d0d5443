/*
 * Feeds a RecyclerView with a trips screen built from a flat list of ListItem rows.
 * getItemViewType maps each row's subtype to an ordinal of the private Items enum,
 * onCreateViewHolder turns that ordinal back into an inflated holder, and onBindViewHolder fills
 * only the holders whose content depends on the row. Headers, the divider, the loading and empty
 * rows and the outstanding-balance notification are fully configured at creation and never
 * rebound. DiffCallback decides how ListAdapter animates between two submitted lists, and clicks
 * go either to the TripsListener or straight to an activity after an analytics event.
 */
package com.prironia.trips.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import sysalio.velbetia.sdk.contextextensions.themedInflater
import sysalio.velbetia.sdk.databinding.AllTripsHeaderBinding
import sysalio.velbetia.sdk.databinding.DividerBinding
import sysalio.velbetia.sdk.databinding.EmptyTripsBinding
import sysalio.velbetia.sdk.databinding.LoadingPaymentBinding
import sysalio.velbetia.sdk.databinding.MonthItemBinding
import sysalio.velbetia.sdk.databinding.LorleVioNotificationBinding
import sysalio.velbetia.sdk.databinding.OutstandingInvoiceItemBinding
import sysalio.velbetia.sdk.databinding.PaymentItemBinding
import sysalio.velbetia.sdk.databinding.PrebookedTripItemBinding
import sysalio.velbetia.sdk.databinding.TripsHeaderBinding
import sysalio.velbetia.sdk.notification.NotificationView
import sysalio.velbetia.sdk.tripitems.ListItem
import sysalio.velbetia.sdk.viewextensions.onClick

import com.prironia.R
import com.prironia.account.lorleVio.ui.LorleVioWebViewActivity
import com.prironia.analytics.Analytics
import com.prironia.trips.allinvoices.AllInvoicesBillingWebviewActivity
import com.prironia.trips.model.Payment

class TripsAdapter(
    context: Context,
    private val listener: TripsListener,
    private val analytics: Analytics,
) : ListAdapter<ListItem, TripsViewHolder>(DiffCallback.instance) {
    /**
     * Resolved on the first onCreateViewHolder call, from the constructor context captured by this
     * initializer; the context is not kept as a property.
     */
    private val inflater by lazy { context.themedInflater }

    /**
     * Month rows of the most recent list passed through the two-argument submitList; a null list
     * leaves it empty.
     */
    private var monthItems: List<ListItem.Month> = emptyList()

    /**
     * The screen hosting the list implements this. onMoreClicked is attached on every bind, while
     * the other three callbacks are handed to holders when they are created.
     */
    interface TripsListener {
        fun onPrebookedTripClicked(trip: ListItem.PrebookingItem)
        fun onMoreClicked()
        fun onPaymentClicked(payment: Payment)
        fun onInvoiceClicked(invoiceId: String)
    }


    /**
     * The casts hold because each of these holder types is created only for the view type that
     * getItemViewType assigns to the matching ListItem subtype, so a MonthViewHolder only ever
     * sits at a ListItem.Month position. Holder types not listed here need no per-position data.
     */
    override fun onBindViewHolder(holder: TripsViewHolder, position: Int) {
        when (holder) {
            is TripsViewHolder.MonthViewHolder -> {
                val rowItem = getItem(position) as ListItem.Month
                holder.setMonth(rowItem)
            }
            is TripsViewHolder.PrebookedTripsViewHolder -> {
                val rowItem = getItem(position) as ListItem.PrebookingItem
                holder.setTrip(rowItem)
            }
            is TripsViewHolder.MoreButtonViewHolder -> {
                // Rebinding on every bind means the button always calls onMoreClicked on the
                // listener this adapter was built with.
                holder.setButton(listener::onMoreClicked)
            }
            is TripsViewHolder.OutstandingInvoiceViewHolder -> {
                val rowItem = getItem(position) as ListItem.OutstandingInvoiceItem
                holder.setOutstandingInvoice(rowItem)
            }
            is TripsViewHolder.PaymentViewHolder -> {
                val rowItem = getItem(position) as ListItem.PaymentItem
                holder.setPayment(rowItem)
            }
        }
    }

    /**
     * Any viewType outside the twelve Items ordinals, 0 to 11, throws. Reordering Items changes
     * the numbers but keeps them consistent, since this method and getItemViewType read the same
     * enum.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripsViewHolder {
        return when (viewType) {
            Items.ALL_TRIPS_HEADER_TYPE.ordinal -> {
                AllTripsHeaderBinding.inflate(inflater, parent, false).also { binding ->
                    binding.allInvoicesLink.onClick {
                        // The event is tracked before the activity starts, and the link view's own
                        // context launches it because the adapter has no context property.
                        analytics.trackAction("all_invoices_link_tap")
                        binding.allInvoicesLink.context.startActivity(
                            AllInvoicesBillingWebviewActivity.createIntent(binding.allInvoicesLink.context)
                        )
                    }
                }.let { TripsViewHolder.LinearLayoutViewHolder(it) }
            }
            Items.OUTSTANDING_BALANCES_NOTIFICATION_TYPE.ordinal -> {
                // The notification's text, icon and action are fixed here and never rebound, so
                // fields of a ListItem.LorleVioNotification do not change what is shown.
                NotificationView(LorleVioNotificationBinding.inflate(inflater, parent, false)).also {
                    bindLorleVioNotification(it)
                }.let { TripsViewHolder.ItemViewHolder(it) }
            }
            // Both headers share one layout and get their title only once, at creation. That is
            // enough because RecyclerView only reuses a holder for rows of the same view type.
            Items.OUTSTANDING_INVOICES_HEADER_TYPE.ordinal,
            Items.PREBOOKING_HEADER_TYPE.ordinal,
            -> TripsHeaderBinding.inflate(inflater, parent, false).also { binding ->
                if (viewType == Items.OUTSTANDING_INVOICES_HEADER_TYPE.ordinal) binding.header.setText(
                    R.string.trips_outstanding_invoices
                ) else if (viewType == Items.PREBOOKING_HEADER_TYPE.ordinal) binding.header.setText(
                    R.string.trips_view_prebookings
                )
            }
                .let { TripsViewHolder.BindingViewHolder(it) }
            Items.OUTSTANDING_INVOICE_TYPE.ordinal -> {
                TripsViewHolder.OutstandingInvoiceViewHolder(
                    OutstandingInvoiceItemBinding.inflate(inflater, parent, false),
                    listener
                )
            }
            Items.PREBOOKING_VIEW_TYPE.ordinal -> {
                TripsViewHolder.PrebookedTripsViewHolder(
                    PrebookedTripItemBinding.inflate(inflater, parent, false),
                    listener
                )
            }
            Items.LOADING_PAYMENT_TYPE.ordinal -> {
                TripsViewHolder.BindingViewHolder(
                    LoadingPaymentBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }
            Items.PAYMENT_TYPE.ordinal -> TripsViewHolder.PaymentViewHolder(
                listener,
                PaymentItemBinding.inflate(inflater, parent, false)
            )
            Items.EMPTY_VIEW_TYPE.ordinal -> TripsViewHolder.BindingViewHolder(
                EmptyTripsBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            Items.MONTH_VIEW_TYPE.ordinal -> TripsViewHolder.MonthViewHolder(
                MonthItemBinding.inflate(inflater, parent, false)
            )
            Items.DIVIDER.ordinal -> TripsViewHolder.BindingViewHolder(
                DividerBinding.inflate(inflater, parent, false)
            )
            Items.MORE_BUTTON.ordinal -> TripsViewHolder.MoreButtonViewHolder(
                inflater.inflate(R.layout.item_more_trips, parent, false)
            )
            else -> throw IllegalArgumentException("No view type: $viewType")
        }
    }

    // Keeps the month items of the submitted list before handing it to the adapter.
    fun submitList(list: List<ListItem>?, commitCallback: () -> Unit) {
        // monthItems changes at once, while ListAdapter diffs the new list asynchronously. Until
        // commitCallback runs, it can describe the new list while getItem still returns rows of
        // the old one.
        monthItems = list?.filterIsInstance<ListItem.Month>() ?: emptyList()
        super.submitList(list, commitCallback)
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else, so ListItem is a sealed hierarchy covered by these twelve
        // branches. A new subtype fails compilation here, but DiffCallback would only throw for it
        // at runtime.
        return when (val item = getItem(position)) {
            is ListItem.AllTripsHeader -> Items.ALL_TRIPS_HEADER_TYPE.ordinal
            is ListItem.LorleVioNotification -> Items.OUTSTANDING_BALANCES_NOTIFICATION_TYPE.ordinal
            is ListItem.OutstandingInvoicesHeader -> Items.OUTSTANDING_INVOICES_HEADER_TYPE.ordinal
            is ListItem.OutstandingInvoiceItem -> Items.OUTSTANDING_INVOICE_TYPE.ordinal
            is ListItem.PrebookingItem -> Items.PREBOOKING_VIEW_TYPE.ordinal
            is ListItem.PrebookingHeader -> Items.PREBOOKING_HEADER_TYPE.ordinal
            is ListItem.LoadingPayment -> Items.LOADING_PAYMENT_TYPE.ordinal
            is ListItem.Empty -> Items.EMPTY_VIEW_TYPE.ordinal
            is ListItem.Month -> Items.MONTH_VIEW_TYPE.ordinal
            is ListItem.Divider -> Items.DIVIDER.ordinal
            is ListItem.PaymentItem -> Items.PAYMENT_TYPE.ordinal
            is ListItem.MoreButton -> Items.MORE_BUTTON.ordinal
        }
    }

    /**
     * Used through one shared instance, since it holds no state.
     */
    private class DiffCallback : DiffUtil.ItemCallback<ListItem>() {
        /**
         * Silences the lint check that flags == comparisons inside diff callbacks.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem) = when {
            oldItem::class != newItem::class -> false
            newItem is ListItem.AllTripsHeader -> true
            newItem is ListItem.LorleVioNotification -> oldItem == newItem
            newItem is ListItem.OutstandingInvoicesHeader -> true
            newItem is ListItem.OutstandingInvoiceItem && oldItem is ListItem.OutstandingInvoiceItem -> oldItem == newItem
            newItem is ListItem.LoadingPayment -> true
            newItem is ListItem.Empty && oldItem is ListItem.Empty -> oldItem == newItem
            newItem is ListItem.Divider -> true
            newItem is ListItem.PaymentItem && oldItem is ListItem.PaymentItem -> oldItem == newItem
            newItem is ListItem.PrebookingItem && oldItem is ListItem.PrebookingItem -> newItem == oldItem
            newItem is ListItem.PrebookingHeader -> true
            newItem is ListItem.Month && oldItem is ListItem.Month -> oldItem == newItem
            newItem is ListItem.MoreButton -> true
            else -> throw IllegalStateException("The when statement isn't covering all the cases.")
        }

        /**
         * Decides whether a matched row must be rebound. For example, two PaymentItem rows with
         * the same payment.createdTime count as unchanged even if other payment fields differ. A
         * prebooking counts as unchanged only when both trip.id and trip.state match.
         */
        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem) = when {
            oldItem::class != newItem::class -> false
            newItem is ListItem.AllTripsHeader -> true
            newItem is ListItem.LorleVioNotification -> oldItem.hashCode() == newItem.hashCode()
            newItem is ListItem.OutstandingInvoicesHeader -> true
            newItem is ListItem.OutstandingInvoiceItem && oldItem is ListItem.OutstandingInvoiceItem -> oldItem.trip == newItem.trip
            newItem is ListItem.LoadingPayment -> true
            newItem is ListItem.Empty && oldItem is ListItem.Empty -> oldItem.records == newItem.records
            newItem is ListItem.Divider -> true
            newItem is ListItem.PaymentItem && oldItem is ListItem.PaymentItem -> oldItem.payment.createdTime == newItem.payment.createdTime
            newItem is ListItem.PaymentItem && oldItem is ListItem.PaymentItem -> oldItem.payment.createdTime == newItem.payment.createdTime
            newItem is ListItem.PrebookingItem && oldItem is ListItem.PrebookingItem -> newItem.trip.id == oldItem.trip.id && newItem.trip.state == oldItem.trip.state
            newItem is ListItem.PrebookingHeader -> true
            newItem is ListItem.Month && oldItem is ListItem.Month -> oldItem.month == newItem.month
            newItem is ListItem.MoreButton -> true
            else -> throw IllegalStateException("The when statement isn't covering all the cases.")
        }

        companion object {
            val instance = DiffCallback()
        }
    }

    /**
     * Inside these apply blocks, context resolves to the action view's own context, because the
     * adapter's constructor context is not a property.
     */
    private fun bindLorleVioNotification(holder: NotificationView) {
        holder.messageView().apply {
            setText(R.string.trips_notifications_payment_requested_message)
        }
        holder.setIcon(R.drawable.icon_warning)
        holder.actionView().apply {
            visibility = View.VISIBLE
            setText(R.string.trips_balance_amount)
            onClick {
                // The tap is tracked before LorleVioWebViewActivity opens, with no extras in the
                // intent.
                analytics.trackAction("trips_balance_settle_payment_tap")
                context.startActivity(
                    Intent(
                        context,
                        LorleVioWebViewActivity::class.java
                    )
                )
            }
        }
    }

    /**
     * Only the ordinals are used, as view type numbers. getItemViewType and onCreateViewHolder
     * both translate through them: MONTH_VIEW_TYPE is 8 and MORE_BUTTON is 11.
     */
    private enum class Items {
        OUTSTANDING_BALANCES_NOTIFICATION_TYPE,
        OUTSTANDING_INVOICES_HEADER_TYPE,
        OUTSTANDING_INVOICE_TYPE,
        PREBOOKING_HEADER_TYPE,
        ALL_TRIPS_HEADER_TYPE,
        PREBOOKING_VIEW_TYPE,
        LOADING_PAYMENT_TYPE,
        EMPTY_VIEW_TYPE,
        MONTH_VIEW_TYPE,
        PAYMENT_TYPE,
        DIVIDER,
        MORE_BUTTON,
    }
}
