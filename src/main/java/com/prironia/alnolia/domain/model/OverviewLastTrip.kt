/*
 * Describes one past trip as a payment item and picks, from a month of payments, the first trip
 * newer than the last notification time. The trip's name serves as its address. The notification
 * time is read from local storage as epoch milliseconds under a fixed key, defaulting to zero.
 */
package com.prironia.alnolia.domain.model

import androidx.annotation.Keep
import com.prironia.model.Amount
import com.prironia.payment.MonthlyPayments
import com.prironia.payment.PaymentItem
import com.prironia.storage.LocalStorage
import com.prironia.utils.DateUtils
import org.threeten.bp.ZonedDateTime

@Keep
data class OverviewLastTrip(val uuid: String,
                            val name: String,
                            val time: ZonedDateTime,
                            val creditsUsed: Boolean,
                            val amount: Amount) : PaymentItem {

    override fun getAddress() = name
    override fun getType() = PaymentItem.ItemType.TRIP
    override fun creditsUsed() = creditsUsed
    override fun getTheTime() = time

    companion object {
        /**
         * Get the last rental information if there is a new one
         * which is available.
         */
        fun getRentalPaymentNotification(preferenceWrapper: LocalStorage, payments: MonthlyPayments): OverviewLastTrip? {
            // Returns null while payments are loading or empty, so the stored time is not read in
            // those states.
            if (!(payments.isLoadingState || payments.isEmpty)) {
                val lastTripNotification = preferenceWrapper.getLong(LAST_TRIP_NOTIFICATION_KEY, 0L)

                // Trip-typed items are cast to this class; find returns the first match in list
                // order, which need not be the newest trip.
                return payments
                        .payments
                        ?.filter { it.getType() == PaymentItem.ItemType.TRIP }
                        ?.map { it as OverviewLastTrip }
                        ?.find { isInNotificationTimeRange(it, lastTripNotification) }
            }
            return null
        }

        /**
         * Checks if the given rental's time is valid and newer than the last notification.
         */
        private fun isInNotificationTimeRange(rental: OverviewLastTrip, lastNotification: Long): Boolean {
            // Compares in epoch milliseconds; with the default of zero, any valid trip after the
            // epoch qualifies.
            return DateUtils.isValid(rental.time) && rental.time.toInstant().toEpochMilli() > lastNotification
        }

        private const val LAST_TRIP_NOTIFICATION_KEY = "LAST_TRIP_NOTIFICATION"
    }
}
