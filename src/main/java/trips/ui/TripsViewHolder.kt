/*
 * ViewHolders for the trips RecyclerView list, with nested subclasses of the open TripsViewHolder
 * base for the different row kinds. Each bind method copies fields from a list item or model into
 * its ViewBinding's views, formatting dates, durations and amounts into strings, and sends row
 * clicks to the TripsAdapter.Listener through a throttled click listener. Holders are reused
 * across rows, so any view state a bind changes has to be set again on the next bind, as
 * PrebookedTripsViewHolder does with its enabled flags and text colours. Root, Basic and Linear
 * holders have no bind method, and MoreButton only sets a click action.
 */
package trips.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import app.info.display.AddressFormatter
import app.info.display.AmountFormatter
import app.info.display.formatDayMonth
import app.info.display.formatMonthYear
import app.info.display.formatShortWithDash
import app.info.display.formatZonedTime

import account.display.ui.AccountNotificationView

import datetime.daysBetween

import bindingutils.bindingContext

import feature.trips.main.R

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.threeten.bp.ZonedDateTime

import payment.model.GroupedAmount

import altavan.provider.stations.data.RentalPriviVan

import trips.model.LastTrip
import trips.model.Payment
import trips.model.SpecialPayment
import trips.prebooking.data.PrebookingState
import trips.prebooking.data.PrebookingTrip

import ui.trips.binding.ImageCardBinding
import ui.trips.binding.ImageCardWideBinding
import ui.trips.binding.ImageTextBinding
import ui.trips.binding.SingleTextBinding
import ui.trips.binding.TwoTextBinding

import view.setThrottledOnClickListener

import androidx.appcompat.content.res.AppCompatResources

/**
 * Adds nothing to RecyclerView.ViewHolder; it is open so the nested row holders can extend it.
 */
open class TripsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

  /**
   * Generic row backed by any ViewBinding, using only its root view.
   */
  class RootViewHolder(viewBindings: ViewBinding) :
      TripsViewHolder(viewBindings.root)

  /**
   * Uses the notification view's itemView as the row and has no bind method of its own.
   */
  class BasicViewHolder(viewBindings: AccountNotificationView)
      : TripsViewHolder(viewBindings.itemView)

  class MonthViewHolder(private val binding: TwoTextBinding) :
    TripsViewHolder(binding.root) {
    /**
     * Joins the localized total label and the amount with a colon, giving for example "<label>:
     * 12.50" when the amount prints as 12.50.
     */
    private fun formatSingleCurrency(
        totalAmount: GroupedAmount.SingleCurrency): String {
      return itemView.context.getString(
          R.string.totalAmountLabel) + ": " + totalAmount.amount
    }

    private fun formatMonthAmount(month: TripsListItem.Month): String {
      // This when returns a value and has no else branch, so it must cover every GroupedAmount
      // subtype. Mixed currencies get a fixed label instead of a sum, and Empty leaves the text
      // blank.
      return when (val amount: GroupedAmount =
          month.totalAmount) {
        is GroupedAmount.SingleCurrency -> formatSingleCurrency(amount)
        is GroupedAmount.MixedCurrencies -> itemView.context.getString(
            R.string.mixedCurrenciesLabel)
        is GroupedAmount.Empty -> ""
      }
    }

    /**
     * The month and year go in the second text and the total in the first.
     */
    fun bindMonth(month: TripsListItem.Month) {
      binding.secondText.text = month.date.formatMonthYear()
      binding.firstText.text = formatMonthAmount(month)
    }
  }

  class LinearViewHolder(viewBinding: SingleTextBinding) :
      TripsViewHolder(viewBinding.root)

  /**
   * The click listener is set once in init and reads paymentItem when the click happens, so it
   * reports the item most recently passed to bind.
   */
  class PaymentViewHolder(private val listener: TripsAdapter.Listener,
      viewBinding: ImageTextBinding) :
      TripsViewHolder(viewBinding.root) {

    private val amountView = viewBinding.valueText
    private val dateTimeView = viewBinding.titleText
    private val addressView = viewBinding.subtitleText

    private val priceSubtitleView = viewBinding.captionText
    private val refundImageView = viewBinding.icon

    /**
     * Must be assigned by bind before any click, because the init listener reads it and a lateinit
     * property throws while it is unset.
     */
    private lateinit var paymentItem: TripsListItem.PaymentItem

    private fun formatCredits(context: Context,
        hasCredits: Boolean): String {
      return if (hasCredits) context.getString(R.string.creditsUsedLabel) else ""
    }

    /**
     * Returns the refund-on icon for true and the refund-off icon for false.
     */
    private fun getRefundDrawable(refunded: Boolean): Drawable {
      return AppCompatResources.getDrawable(refundImageView.context,
          if (refunded) R.drawable.refundOnDrawable else R.drawable.refundOffDrawable)!!
    }

    init {
      itemView.setThrottledOnClickListener {
        listener.onPaymentClicked(
            paymentItem.payment)
      }
    }

    /**
     * Subtitle, address and icon are set only for SpecialPayment and LastTrip, while the date and
     * amount are set for every payment.
     */
    fun bind(paymentItem: TripsListItem.PaymentItem) {
      this.paymentItem = paymentItem
      val payment: Payment = paymentItem.payment
      if (payment is SpecialPayment) {
        priceSubtitleView.setText(R.string.specialPaymentLabel)
        addressView.text = payment.description
        refundImageView.setImageDrawable(
            AppCompatResources.getDrawable(refundImageView.context, R.drawable.specialDrawable))
      } else if (payment is LastTrip) {
        priceSubtitleView.text = formatCredits(itemView.context, payment.creditsUsed)
        // Only the first part of the name, as split by AddressFormatter, is shown.
        addressView.text = AddressFormatter.extractFirstPart(payment.name)
        refundImageView.setImageDrawable(getRefundDrawable(payment.showFuelingRefund))
      }

      val createdTime = payment.createdTime
      dateTimeView.text = createdTime.formatShortWithDash(itemView.context)

      amountView.text = payment.amountGross.toString()
    }
  }

  /**
   * Wide card for a station-based booking. setTrip installs a new click listener on each bind, so
   * the listener captures the current item.
   */
  class UpcomingStationTripsViewHolder(
      private val binding: ImageCardWideBinding,
      private val listener: TripsAdapter.Listener) : TripsViewHolder(binding.root) {

    /**
     * A booking that starts and ends on the same day shows one date with start and end times,
     * while a longer one shows both dates. Both forms append the duration in parentheses, so a
     * 09:00 to 11:30 booking on one day ends with "(2h 30m)".
     */
    private fun formatDateRange(startTime: ZonedDateTime,
        endTime: ZonedDateTime): String {
      return if (startTime.daysBetween(endTime) == 0)
        (startTime.formatDayMonth() + " " + startTime.formatZonedTime() + " - " + endTime.formatZonedTime()
            + "(" + formatDuration(startTime, endTime) + ")")
      else
        startTime.formatDayMonth() + "- " + endTime.formatDayMonth() + "(" + formatDuration(startTime, endTime) + ")"
    }

    /**
     * Whole minutes are taken first, so seconds are dropped: 90 minutes and 40 seconds prints as
     * "1h 30m".
     */
    private fun formatDuration(startTime: ZonedDateTime,
        endTime: ZonedDateTime): String {
      val duration: org.threeten.bp.Duration = org.threeten.bp.Duration.between(
          startTime, endTime)
      return duration.toMinutes().toDuration(DurationUnit.MINUTES).toString()
    }

    /**
     * Price and currency are formatted by AmountFormatter, and the station name is set directly.
     */
    private fun bindDetails(upcomingTrip: RentalPriviVan) {
      binding.labelText.text = formatDateRange(upcomingTrip.bookedForDate,
          upcomingTrip.bookedUntilDate)
      binding.titleText.setText(upcomingTrip.stationName)
      binding.detailText.text = AmountFormatter.formatCurrency(upcomingTrip.price,
          upcomingTrip.currency)
    }

    fun setTrip(item: TripsListItem.StationBasedBookedItem) {
      bindDetails(item.prebookedTrip)
      itemView.setThrottledOnClickListener {
        listener.onUpcomingStationTripClicked(item)
      }
    }
  }

  /**
   * This row carries no data, and the caller supplies the click action.
   */
  class MoreButtonViewHolder(itemView: View) : TripsViewHolder(itemView) {
    fun setButton(onClick: () -> kotlin.Unit) {
      itemView.setThrottledOnClickListener { onClick() }
    }
  }

  /**
   * Card for a prebooking whose footer, icon and text styles depend on the booking state.
   */
  class PrebookedTripsViewHolder(
      private val binding: ImageCardBinding,
      private val listener: TripsAdapter.Listener) : TripsViewHolder(binding.root) {

    // The layout's colours of the title and label, which CANCELLED's styles replace.
    private val titleColors = binding.titleText.textColors
    private val labelColors = binding.labelText.textColors

    /**
     * The label reads check-in day-month, a dash, check-out day-month and the day count in
     * parentheses. For example, tripDurationDays 3 passes "3" into tripDurationFormat.
     */
    private fun bindDetails(upcomingTrip: PrebookingTrip) {
      val bindingContext = binding.bindingContext()
      val daysDescription = bindingContext.getString(R.string.tripDurationFormat,
          upcomingTrip.tripDurationDays.toString())
      binding.labelText.text =
          ((upcomingTrip.checkInDateTime.formatDayMonth() + " - "
              + upcomingTrip.checkOutDateTime.formatDayMonth()) + " (" + daysDescription + ")")
      // vehicleCategorySize fills the format argument of vehicleCategoryCount.
      binding.titleText.text =
          binding.bindingContext().getString(R.string.vehicleCategoryCount,
              upcomingTrip.vehicleCategorySize)
      binding.detailText.text = upcomingTrip.totalAmountFormatted

      // Reset defaults first
      binding.icon.setEnabled(true)
      binding.titleText.setEnabled(true)
      binding.labelText.setEnabled(true)
      // The colours captured at construction are restored here, because the CANCELLED branch's
      // text appearances can replace them and the holder may be rebound to a trip in another
      // state.
      binding.titleText.setTextColor(titleColors)
      binding.labelText.setTextColor(labelColors)

      // Only CANCELLED dims the title and label; the other states change the footer alone.
      when (upcomingTrip.state) {
        PrebookingState.CONFIRMED -> {
          binding.footerText.setText(R.string.confirmedLabel)
          binding.footerText.setTextAppearance(R.style.confirmedStyle)
        }

        // PENDING appends " ..." to the localized pending label.
        PrebookingState.PENDING -> {
          binding.footerText.setText(
              binding.bindingContext().getString(
                  R.string.pendingLabel) + " ...")
          binding.footerText.setTextAppearance(R.style.pendingStyle)
        }

        PrebookingState.ISSUE -> {
          binding.footerText.setText(R.string.issueLabel)
          binding.footerText.setTextAppearance(R.style.issueStyle)
        }

        // This is the one branch that disables the icon, title and label, and the reset block
        // above turns them back on at the next bind.
        PrebookingState.CANCELLED -> {
          binding.footerText.setText(R.string.cancelledLabel)
          binding.icon.setEnabled(false);

          binding.footerText.setTextAppearance(R.style.cancelledStyle)

          binding.titleText.setTextAppearance(R.style.cancelledVehicleStyle)
          binding.titleText.setEnabled(false)

          binding.labelText.setTextAppearance(R.style.cancelledCheckOutStyle)
          binding.labelText.setEnabled(false)
        }

        // UNKNOWN shows the cancelled text in the issue style and leaves the title, label and icon
        // enabled.
        PrebookingState.UNKNOWN -> {
          binding.footerText.setText(R.string.cancelledLabel)
          binding.footerText.setTextAppearance(R.style.issueStyle)
        }

        else -> {}
      }
    }

    /**
     * Binds the details first, then installs a listener that captures this item.
     */
    fun setTrip(prebookingItem: TripsListItem.PrebookingItem) {
      bindDetails(prebookingItem.prebookedTrip)
      itemView.setThrottledOnClickListener { listener.onPrebookedTripClicked(prebookingItem) }
    }
  }
}
