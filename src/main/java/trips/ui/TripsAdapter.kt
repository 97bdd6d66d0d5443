/*
 * Feeds a RecyclerView with the trips screen rows: month headings, prebooked and station-based
 * bookings, payments, placeholders, banners and a button for more trips. Callers hand a
 * TripsListItem list to submitList, and ListAdapter diffs it against the current list through
 * ItemDiffCallback. For each position, getItemViewType turns the item's type into an Items
 * ordinal, onCreateViewHolder inflates the binding and holder for that ordinal, and
 * onBindViewHolder casts the item back to the type that ordinal implies. Row clicks go either to
 * the Listener or straight to the analytics tracker and Navigator.
 */
package trips.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import account.display.ui.AccountNotificationView
import app.config.AnalyticsTracker
import app.config.AnalyticsTracker.AnalyticsEvent
import ui.trips.binding.FrameBinding
import ui.trips.binding.ImageCardBinding
import ui.trips.binding.ImageCardWideBinding
import ui.trips.binding.ImageTextBinding
import ui.trips.binding.RootViewBinding
import ui.trips.binding.ShimmerBinding
import ui.trips.binding.SingleTextBinding
import ui.trips.binding.TwoTextBinding
import ui.binding.TextOnlyBinding
import android.view.LayoutInflater.from
import navigation2.Navigator2 as Navigator
import navigation2.Navigator2.Destination
import app.ui.binding2.ToolbarBinding
import trips.model.Payment
import trips.ui.TripsListItem as ListItem
import view.setThrottledOnClickListener

class TripsAdapter(
    context: Context,
    private val listener: Listener,
    private val analytics: AnalyticsTracker,
    private val screenFlow: Navigator,
) : ListAdapter<ListItem, TripsViewHolder>(ItemDiffCallback) {

    /**
     * The LayoutInflater is built from the constructor's context only when the first holder is
     * created, and then reused for every later one.
     */
    private val inflater = lazy { from(context) }

    /**
     * Decides what DiffUtil treats as the same row and as unchanged content, so updates animate as
     * moves or changes instead of full rebinds.
     */
    @SuppressLint("DiffUtilEquals")
    private object ItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {
        override fun areContentsTheSame(old: ListItem, new: ListItem) = when {
            // Checking the class first means each later branch only sees two items of the same
            // type, and a type change never counts as equal.
            old::class.java != new::class.java -> false
            // These rows carry no per-item data in the shown code, so any two of the same type
            // count as unchanged.
            new is ListItem.Separator ||
                    new is ListItem.Placeholder ||
                    new is ListItem.Footer ||
                    new is ListItem.Advert ||
                    new is ListItem.Header -> {
                true
            }
            // Items that carry data are compared with ==, so any differing field causes a rebind.
            new is ListItem.PrebookingItem && old is ListItem.PrebookingItem -> new == old
            new is ListItem.Month && old is ListItem.Month -> old == new
            new is ListItem.Empty && old is ListItem.Empty -> old == new
            new is ListItem.PaymentItem && old is ListItem.PaymentItem -> old == new
            new is ListItem.Loading && old is ListItem.Loading -> old == new
            new is ListItem.StationBasedBookedItem && old is ListItem.StationBasedBookedItem -> old == new
            else -> throw IllegalStateException("The when statement isn't covering all the cases.")
        }

        @Suppress("LongMethod")
        override fun areItemsTheSame(old: ListItem, new: ListItem): Boolean = when {
            old::class.java != new::class.java -> false
            new is ListItem.Separator ||
                    new is ListItem.Placeholder ||
                    new is ListItem.Footer ||
                    new is ListItem.Advert ||
                    new is ListItem.Header -> {
                true
            }
            // Identity needs both id and state to match, so a trip whose state changes is treated
            // as removed and reinserted, not updated in place. For example, id 7 in two different
            // states gives false.
            new is ListItem.PrebookingItem && old is ListItem.PrebookingItem -> {
                new.prebookedTrip.id == old.prebookedTrip.id && new.prebookedTrip.state == old.prebookedTrip.state
            }
            // A month heading and an empty marker are identified by their date, so two of them
            // with the same date are one row.
            new is ListItem.Month && old is ListItem.Month -> old.date == new.date
            new is ListItem.Empty && old is ListItem.Empty -> old.date == new.date
            // Payments are identified by creation time, so two payments with equal createdTime are
            // treated as the same row.
            new is ListItem.PaymentItem && old is ListItem.PaymentItem -> old.payment.createdTime == new.payment.createdTime

            // These types have no separate key here, so identity falls back to hashCode and
            // depends on how each type defines it.
            new is ListItem.Loading && old is ListItem.Loading -> old.hashCode() == new.hashCode()
            new is ListItem.StationBasedBookedItem && old is ListItem.StationBasedBookedItem ->
                old.hashCode() == new.hashCode()
            else -> throw IllegalStateException("The when statement isn't covering all the cases.")
        }
    }

    /**
     * Holds only the Month entries of the last list passed to the two-argument submitList, and is
     * empty when null was passed.
     */
    private var items: List<ListItem.Month> = emptyList()

    /**
     * The casts are sound only because getItemViewType and onCreateViewHolder pair each item type
     * with a holder type. Holders not listed here get their content once, when they are created.
     */
    override fun onBindViewHolder(holder: TripsViewHolder, position: Int) {
        when (holder) {
            is TripsViewHolder.MonthViewHolder -> holder.bindMonth(getItem(position) as ListItem.Month)
            is TripsViewHolder.PrebookedTripsViewHolder -> holder.setTrip(getItem(position) as ListItem.PrebookingItem)
            is TripsViewHolder.UpcomingStationTripsViewHolder -> holder.setTrip(
                getItem(position) as ListItem.StationBasedBookedItem
            )
            is TripsViewHolder.MoreButtonViewHolder -> holder.setButton { listener.onMoreButtonClicked() }
            is TripsViewHolder.PaymentViewHolder -> holder.bind(getItem(position) as ListItem.PaymentItem)
        }
    }

    /**
     * viewType is always an Items ordinal from getItemViewType, so any other value is an error and
     * throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripsViewHolder {
        val holder = when (viewType) {
            Items.ALL_TRIPS_HEADER_TYPE.ordinal -> {
                val binding = SingleTextBinding.inflate(inflater.value, parent, false)
                // Clicks here report an analytics event and then open the terms screen.
                binding.text.setThrottledOnClickListener {
                    analytics.trackEvents(AnalyticsEvent.RadarDismissed)
                    screenFlow.launch(Destination.TermsAndConditions)
                }
                TripsViewHolder.LinearViewHolder(binding)
            }
            Items.OUTSTANDING_BALANCES_NOTIFICATION_TYPE.ordinal -> {
                val binding = ToolbarBinding.inflate(inflater.value, parent, false)
                val accountNotificationView = AccountNotificationView(binding)
                // The notification's text and action are set once per holder, because
                // onBindViewHolder does nothing for BasicViewHolder.
                bindLorleVioNotification(accountNotificationView)
                TripsViewHolder.BasicViewHolder(accountNotificationView)
            }
            Items.PREBOOKING_HEADER_TYPE.ordinal -> {
                val binding = TextOnlyBinding.inflate(inflater.value, parent, false)
                binding.text.setText(feature.trips.main.R.string.tripsPreBookingTripsTitle)
                TripsViewHolder.RootViewHolder(binding)
            }
            Items.PREBOOKING_VIEW_TYPE.ordinal ->
                TripsViewHolder.PrebookedTripsViewHolder(
                    ImageCardBinding.inflate(inflater.value, parent, false),
                    listener
                )
            Items.UPCOMING_STATION_BOOKING_VIEW_TYPE.ordinal -> {
                val binding = ImageCardWideBinding.inflate(inflater.value, parent, false)
                TripsViewHolder.UpcomingStationTripsViewHolder(binding, listener)
            }
            Items.LOADING_PAYMENT_TYPE.ordinal ->
                TripsViewHolder.RootViewHolder(ShimmerBinding.inflate(inflater.value, parent, false))
            Items.EMPTY_VIEW_TYPE.ordinal ->
                TripsViewHolder.RootViewHolder(FrameBinding.inflate(inflater.value, parent, false))
            Items.MONTH_VIEW_TYPE.ordinal -> TripsViewHolder.MonthViewHolder(
                TwoTextBinding.inflate(inflater.value, parent, false)
            )
            Items.PAYMENT_TYPE.ordinal ->
                TripsViewHolder.PaymentViewHolder(
                    listener,
                    ImageTextBinding.inflate(inflater.value, parent, false)
                )
            // For example, a Footer item gets ordinal 9 (DIVIDER), which selects this plain root
            // layout.
            Items.DIVIDER.ordinal -> TripsViewHolder.RootViewHolder(RootViewBinding.inflate(inflater.value, parent, false))
            Items.MORE_BUTTON.ordinal -> {
                val view: View = inflater.value.inflate(
                    feature.trips.main.R.layout.view_card_more_trips_reciept_button,
                    parent,
                    false
                )
                TripsViewHolder.MoreButtonViewHolder(view)
            }
            else -> throw IllegalArgumentException("No view type: $viewType")
        }
        return holder
    }

    /**
     * The Month entries are stored before the diff starts, and the callback runs once ListAdapter
     * has committed the new list.
     */
    fun submitList(list: List<ListItem>?, commitCallback: () -> Unit) {
        items = list?.filterIsInstance<ListItem.Month>() ?: emptyList()
        super.submitList(list, commitCallback)
    }

    @Suppress("LongMethod")
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ListItem.Separator -> Items.ALL_TRIPS_HEADER_TYPE.ordinal
            is ListItem.Loading -> Items.OUTSTANDING_BALANCES_NOTIFICATION_TYPE.ordinal
            is ListItem.PrebookingItem -> Items.PREBOOKING_VIEW_TYPE.ordinal
            is ListItem.Header -> Items.PREBOOKING_HEADER_TYPE.ordinal
            is ListItem.Placeholder -> Items.LOADING_PAYMENT_TYPE.ordinal
            is ListItem.Empty -> Items.EMPTY_VIEW_TYPE.ordinal
            is ListItem.Month -> Items.MONTH_VIEW_TYPE.ordinal
            is ListItem.Footer -> Items.DIVIDER.ordinal
            is ListItem.PaymentItem -> Items.PAYMENT_TYPE.ordinal
            is ListItem.Advert -> Items.MORE_BUTTON.ordinal
            is ListItem.StationBasedBookedItem -> Items.UPCOMING_STATION_BOOKING_VIEW_TYPE.ordinal
        }
    }

    companion object {
        /**
         * Only the ordinals are used, as RecyclerView view types counting up from 0
         * (OUTSTANDING_BALANCES_NOTIFICATION_TYPE) to 10 (MORE_BUTTON). Reordering the entries
         * changes the numbers, but both mapping functions read them from this enum, so they stay
         * in step.
         */
        private enum class Items {
            OUTSTANDING_BALANCES_NOTIFICATION_TYPE,
            PREBOOKING_HEADER_TYPE,
            ALL_TRIPS_HEADER_TYPE,
            PREBOOKING_VIEW_TYPE,
            UPCOMING_STATION_BOOKING_VIEW_TYPE,
            LOADING_PAYMENT_TYPE,
            EMPTY_VIEW_TYPE,
            MONTH_VIEW_TYPE,
            PAYMENT_TYPE,
            DIVIDER,
            MORE_BUTTON,
        }
    }

    /**
     * Fills the notification with its message, a coral tint and a visible left action. Tapping the
     * action reports an analytics event and opens the receipts screen.
     */
    private fun bindLorleVioNotification(view: AccountNotificationView) {
        with(view) {
            getInfoText().setText(feature.trips.main.R.string.headerPendingTripMessage)
            setBackgroundTint(feature.trips.main.R.color.coral_3)

            with(getLeftAction()) {
                isVisible = true
                setText(feature.trips.main.R.string.buttonTermsAndConditions)
                setThrottledOnClickListener {
                    analytics.trackEvents(AnalyticsEvent.TripSummaryReceipt)
                    screenFlow.launch(Destination.ReceiptsScreenDestination)
                }
            }
        }
    }

    /**
     * Receives row clicks. The holders get it in their constructors, and the adapter calls
     * onMoreButtonClicked from the button bound in onBindViewHolder.
     */
    interface Listener {
        fun onPrebookedTripClicked(upcomingTrip: ListItem.PrebookingItem)
        fun onPaymentClicked(payment: Payment)
        fun onMoreButtonClicked()
        fun onUpcomingStationTripClicked(upcomingTrip: ListItem.StationBasedBookedItem)
    }
}
