/*
 * View holders for a RecyclerView list of trips, with an open base class and nested subclasses,
 * one per kind of row: a more button, rows that only wrap a root view, prebooked trips,
 * outstanding invoices, payments and month headers. The adapter creates a holder for a row and
 * then calls its set method, which fills text from a TripsItem and routes clicks to
 * TripsAdapter.TripsListener. Holders are reused for other rows, so the binding code resets any
 * view state that an earlier row may have changed. PaymentViewHolder registers its click once, in
 * init, and relies on setPayment having stored an item first.
 */
package com.prironia.trips.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import sysalio.velbetia.sdk.databinding.ItemOutstandingInvoiceBinding
import sysalio.velbetia.sdk.databinding.ItemPaymentBinding
import sysalio.velbetia.sdk.databinding.ItemPrebookedTripBinding
import sysalio.velbetia.sdk.databinding.ItemTripsLinearBinding
import sysalio.velbetia.sdk.databinding.ItemTripsMonthBinding
import sysalio.velbetia.sdk.format.AddressFormatter
import sysalio.velbetia.sdk.format.formatDateTime
import sysalio.velbetia.sdk.format.formattedDate
import sysalio.velbetia.sdk.format.formattedMonth
import sysalio.velbetia.sdk.holder.ViewBindingsHolder
import sysalio.velbetia.sdk.items.TripsItem
import sysalio.velbetia.sdk.view.clicks
import com.prironia.R
import com.prironia.payment.model.GroupedAmount
import com.prironia.trips.model.LastTrip
import com.prironia.trips.model.SpecialPayment
import com.prironia.trips.prebooking.data.PrebookingState
import com.prironia.trips.prebooking.data.PrebookingTrip
import com.prironia.utils.view.context
import org.threeten.bp.ZonedDateTime

/**
 * Open so the adapter can treat all rows as one holder type while each subclass adds its own
 * binding and setter.
 */
open class TripsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    class MoreButtonViewHolder(itemView: View) : TripsViewHolder(itemView) {

        /**
         * The whole row is clickable; the callback gets no arguments, so it must carry whatever
         * the caller needs.
         */
        fun setButton(onClick: () -> Unit) {
            itemView.clicks { onClick() }
        }
    }

    /**
     * This and the next two holders only hand a root view to the base class, so any content is set
     * outside them.
     */
    class BindingViewHolder(viewBindings: ViewBinding) : TripsViewHolder(viewBindings.root)

    class LinearLayoutViewHolder(viewBinding: ItemTripsLinearBinding) : TripsViewHolder(viewBinding.root)

    class ItemViewHolder(viewBindings: ViewBindingsHolder) : TripsViewHolder(viewBindings.itemView)

    /**
     * Binds one prebooked trip; the look of the row depends mainly on the trip's PrebookingState.
     */
    class PrebookedTripsViewHolder(
        private val binding: ItemPrebookedTripBinding,
        private val listener: TripsAdapter.TripsListener
    ) :
        TripsViewHolder(binding.root) {

        // The layout's colours of the date and category, which the cancelled styles replace.
        private val tripDateColors = binding.tripDate.textColors
        private val bookCategoryColors = binding.bookCategory.textColors

        /**
         * The click lambda captures this bind's item, so a click reports the trip bound most
         * recently.
         */
        fun setTrip(prebookingItem: TripsItem.PrebookingItem) {
            bindTripDetails(prebookingItem.trip)

            itemView.clicks { listener.onPrebookedTripClicked(prebookingItem) }
        }

        private fun bindTripDetails(trip: PrebookingTrip) {
            with(binding) {
                val quantityText: String = context.getString(
                    R.string.trips_prebooked_trips_dates_summary,
                    trip.tripDurationDays.toString()
                )
                // The duration in days is turned into a string and placed in the summary resource,
                // giving "<check-in> - <check-out> (<summary>)"; with 3 days, the summary holds
                // "3".
                tripDate.text = trip.checkInDateTime.formattedDate + " - " + trip.checkOutDateTime.formattedDate + " (" + quantityText + ")"
                bookCategory.text = context.getString(R.string.trips_prebooked_trips_book_category, trip.vehicleCategorySize)
                tripPrice.text = trip.totalAmountFormatted
                // Enabled flags and the saved colours are reset before the state switch, so that a
                // reused view does not keep the greyed, disabled look of the CANCELLED branch.
                // tripState needs no reset, because every branch sets both its text and its
                // appearance.
                tripContainer.isEnabled = true
                bookCategory.isEnabled = true
                tripDate.isEnabled = true
                bookCategory.setTextColor(bookCategoryColors)
                tripDate.setTextColor(tripDateColors)

                when (trip.state) {
                    PrebookingState.CONFIRMED -> {
                        tripState.setText(R.string.trips_prebooked_trips_confirmed_state)
                        tripState.setTextAppearance(R.style.TextAppearance_Car2go_Caption2_Bold_Green600)
                    }
                    PrebookingState.PENDING -> {
                        // The pending label is the localized string followed by " ...".
                        tripState.text = context.getString(R.string.trips_prebooked_trips_pending_state) + " ..."
                        tripState.setTextAppearance(R.style.TextAppearance_Car2go_Caption2_Bold_Orange600)
                    }
                    PrebookingState.ISSUE -> {
                        tripState.setText(R.string.trips_prebooked_trips_issue_state)
                        tripState.setTextAppearance(R.style.TextAppearance_Car2go_Caption2_Bold_Red500)
                    }
                    // A cancelled trip is the only state that changes the date and category
                    // styles; their colours are restored above on the next bind.
                    PrebookingState.CANCELLED -> {
                        tripState.setText(R.string.trips_prebooked_trips_cancelled_state)
                        tripContainer.isEnabled = false
                        tripState.setTextAppearance(R.style.TextAppearance_Car2go_Caption2_Bold_Grey500)
                        bookCategory.setTextAppearance(R.style.TextAppearance_Car2go_Caption2_Normal_Grey100)
                        bookCategory.isEnabled = false
                        tripDate.setTextAppearance(R.style.TextAppearance_Car2go_Caption2_Normal_Grey500)
                        tripDate.isEnabled = false
                    }
                    // UNKNOWN shows the cancelled text, but in the red style, and the row stays
                    // enabled.
                    PrebookingState.UNKNOWN -> {
                        tripState.setText(R.string.trips_prebooked_trips_cancelled_state)
                        tripState.setTextAppearance(R.style.TextAppearance_Car2go_Caption2_Bold_Red500)
                    }
                }
            }
        }
    }

    /**
     * Binds an unpaid invoice row; a click passes only the invoice id, not the whole item.
     */
    class OutstandingInvoiceViewHolder(
        private val binding: ItemOutstandingInvoiceBinding,
        private val listener: TripsAdapter.TripsListener
    ) :
        TripsViewHolder(binding.root) {

        /**
         * Suppresses the lint warning about text joined in code, which both labels below do.
         */
        @SuppressLint("SetTextI18n")
        fun setOutstandingInvoice(outstandingInvoiceItem: TripsItem.OutstandingInvoiceItem) {
            val context = binding.context

            // Shown as "<invoice label>: <invoice number>".
            binding.invoiceStatusText.text =
                context.getString(R.string.payment_method_invoice) + ": " + outstandingInvoiceItem.invoiceNumber

            binding.invoicePriceSubtitleText.text = formatDateTime(outstandingInvoiceItem.dateTime, context)

            binding.invoiceDateTimeText.text = outstandingInvoiceItem.amount.toString()

            binding.root.clicks {
                listener.onInvoiceClicked(outstandingInvoiceItem.invoiceId)
            }
        }
    }

    /**
     * Binds a payment row whose content depends on the runtime type of the payment summary.
     */
    class PaymentViewHolder(private val listener: TripsAdapter.TripsListener, viewBinding: ItemPaymentBinding) :
        TripsViewHolder(viewBinding.root) {

        private val amountView: TextView = viewBinding.itemPaymentAmount
        private val dateTimeView: TextView = viewBinding.itemPaymentDateTime
        private val addressView: TextView = viewBinding.itemPaymentAddress
        private val priceSubtitleView: TextView = viewBinding.itemPaymentPriceSubtitle

        /**
         * Written by setPayment. The click listener reads it only when a click happens, so a click
         * before the first setPayment would throw UninitializedPropertyAccessException.
         */
        private lateinit var paymentItem: TripsItem.PaymentItem

        /**
         * The listener is registered once per holder. Because it reads the field rather than a
         * captured value, it always reports the item bound last.
         */
        init {
            itemView.clicks { listener.onPaymentClicked(paymentItem.payment) }
        }

        fun setPayment(paymentItem: TripsItem.PaymentItem) {
            val context = itemView.context
            this.paymentItem = paymentItem
            val paymentSummary = paymentItem.payment

            // The subtitle and address are set only for SpecialPayment and LastTrip; for any other
            // type, both views stay unchanged.
            when (paymentSummary) {
                is SpecialPayment -> {
                    priceSubtitleView.setText(R.string.excessPayment)
                    addressView.text = paymentSummary.description
                }
                is LastTrip -> {
                    // When no credits were used, an empty string is written, which clears any
                    // subtitle left by an earlier row.
                    priceSubtitleView.text = creditsText(context, paymentSummary.creditsUsed)
                    addressView.text = AddressFormatter.trimAddress(paymentSummary.name)
                }
            }

            // The creation time and gross amount come from the shared summary type, so they are
            // set whatever the branch.
            val paymentZonedDateTime: ZonedDateTime = paymentSummary.createdTime
            dateTimeView.text = formatDateTime(paymentZonedDateTime, context)
            amountView.text = paymentSummary.amountGross.toString()
        }

        /**
         * Returns an empty string rather than null, so the result can be assigned directly as view
         * text.
         */
        private fun creditsText(context: Context, creditsUsed: Boolean): String {
            return if (creditsUsed) {
                context.getString(R.string.trips_overview_credits_used)
            } else {
                ""
            }
        }
    }

    /**
     * Binds a month header with its title and the total for that month.
     */
    class MonthViewHolder(private val binding: ItemTripsMonthBinding) : TripsViewHolder(binding.root) {

        fun setMonth(month: TripsItem.Month) {
            binding.monthTitleText.text = month.date.formattedMonth

            binding.priceText.text = formatAmount(month)
        }

        /**
         * A single currency gives a labelled total, mixed currencies give a fixed message instead
         * of a sum, and an empty amount leaves the price text blank.
         */
        private fun formatAmount(month: TripsItem.Month): String {
            return when (val amount = month.amount) {
                is GroupedAmount.SingleCurrency -> formatSingleCurrency(month.amount as GroupedAmount.SingleCurrency)
                is GroupedAmount.MixedCurrencies -> itemView.context.getString(R.string.mixed_currencies)
                is GroupedAmount.Empty -> {
                    ""
                }
            }
        }

        private fun formatSingleCurrency(currency: GroupedAmount.SingleCurrency): String {
            // The amount is shown by its toString, as "<total label>: <amount>".
            return itemView.context.getString(R.string.recent_rental_total_amount) + ": " + currency.amount
        }
    }
}
