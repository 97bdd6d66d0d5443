/*
 * Shows a prebooking's trip details as a RecyclerView list made of mixed row kinds. Each item
 * subtype is mapped to a view type, which is the ordinal of a PreBookingViewHolderTypes entry.
 * onCreateViewHolder turns that ordinal back into a matching holder, and onBindViewHolder casts
 * the item to the subtype that holder expects. The two click callbacks are stored in the adapter
 * and handed to the button row only when it is bound. So setting a callback affects only rows
 * bound after that point.
 */
package trips.prebooking.ui

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LoadingButtonsBinding
import extensions.layoutInflater
import view.ButtonWithLoadingSecondary
import trips.prebooking.ui.PrebookingItem as TripDetailItem

/**
 * isDark is passed only to NotificationViewHolder. setItems clears the list and refills it in
 * place, so a list given here is changed by the adapter.
 */
class PrebookingDetailsAdapter(
    private val isDark: Boolean,
    private val tripDetailsList: MutableList<TripDetailItem> = mutableListOf(),
) : RecyclerView.Adapter<PrebookingDetailsViewHolder>() {
    /**
     * Both callbacks start as no-ops, so a button row bound before any setter runs still works and
     * does nothing on click.
     */
    private var onCancelClicked = {_: ButtonWithLoadingSecondary -> }
    private var onBookNewTripClicked = { }

    /**
     * Notifies a change to the whole data set, so every visible row is rebound and no per-item
     * animations run.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        notifyDataSetChanged()
    }

    /**
     * The setters do not notify. A row that is already bound keeps the old lambda until it is
     * rebound, so set the callbacks before setItems or call refresh afterwards.
     */
    fun setOnBookNewTripClicked(onClick: () -> Unit) {
        onBookNewTripClicked = onClick
    }

    fun setOnCancelClicked(onClick: (ButtonWithLoadingSecondary) -> Unit) {
        onCancelClicked = onClick
    }

    /**
     * Replaces the list contents in place and then redraws everything through refresh.
     */
    fun setItems(trips: List<TripDetailItem>) {
        tripDetailsList.clear()
        tripDetailsList.addAll(trips)
        refresh()
    }

    override fun getItemCount() = tripDetailsList.size

    /**
     * The view type is the enum ordinal of the item's row kind. For example, a Divider2 item
     * returns Button.ordinal, so it is drawn by the Button holder with the loading buttons, not by
     * DividerViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val trip = tripDetailsList[position]

        return when (trip) {
            is TripDetailItem.Header ->
                PreBookingViewHolderTypes.UpcomingTripsHeader.ordinal

            is TripDetailItem.Notification ->
                PreBookingViewHolderTypes.UpcomingTripsNotification.ordinal

            is TripDetailItem.VehiclesCard ->
                PreBookingViewHolderTypes.UpcomingTripsVehicleCard.ordinal

            is TripDetailItem.GenericItem ->
                PreBookingViewHolderTypes.UpcomingTripsGenericData.ordinal

            is TripDetailItem.ExtrasItem ->
                PreBookingViewHolderTypes.UpcomingSelectedExtras.ordinal

            is TripDetailItem.FooterData ->
                PreBookingViewHolderTypes.UpcomingFooterData.ordinal

            is TripDetailItem.Divider2 ->
                PreBookingViewHolderTypes.Button.ordinal

            is TripDetailItem.RentalDaysItem ->
                PreBookingViewHolderTypes.UpcomingTripDays.ordinal

            is TripDetailItem.TotalPriceItem -> {
                PreBookingViewHolderTypes.TotalPriceItem.ordinal
            }
        }

    }

    /**
     * This must stay the inverse of getItemViewType. Any ordinal not listed here throws
     * IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrebookingDetailsViewHolder =
        when (viewType) {
            PreBookingViewHolderTypes.UpcomingTripsHeader.ordinal -> {
                PrebookingDetailsViewHolder.HeaderViewHolder(parent)
            }

            PreBookingViewHolderTypes.UpcomingTripsNotification.ordinal -> {
                PrebookingDetailsViewHolder.NotificationViewHolder(parent, isDark)
            }

            PreBookingViewHolderTypes.UpcomingTripsVehicleCard.ordinal -> {
                PrebookingDetailsViewHolder.VehicleCardViewHolder(parent)
            }

            PreBookingViewHolderTypes.UpcomingTripDays.ordinal -> {
                PrebookingDetailsViewHolder.RentalDaysViewHolder(parent)
            }

            PreBookingViewHolderTypes.UpcomingTripsGenericData.ordinal -> {
                PrebookingDetailsViewHolder.GenericItemViewHolder(parent)
            }

            PreBookingViewHolderTypes.UpcomingSelectedExtras.ordinal -> {
                PrebookingDetailsViewHolder.ExtrasViewHolder(parent)
            }

            PreBookingViewHolderTypes.UpcomingFooterData.ordinal -> {
                PrebookingDetailsViewHolder.FooterViewHolder(parent)
            }

            PreBookingViewHolderTypes.TotalPriceItem.ordinal -> {
                PrebookingDetailsViewHolder.TotalPriceViewHolder(parent)
            }

            // The binding is inflated with attachToRoot set to false because RecyclerView attaches
            // the row view itself.
            PreBookingViewHolderTypes.Button.ordinal -> {
                PrebookingDetailsViewHolder.Button(
                    viewBinding = LoadingButtonsBinding.inflate(
                        parent.context.layoutInflater,
                        parent,
                        false
                    )
                )
            }

            PreBookingViewHolderTypes.UpcomingTripDivider.ordinal -> {
                PrebookingDetailsViewHolder.DividerViewHolder(parent)

            }

            else -> throw IllegalStateException("Unsupported type $viewType")
        }

    /**
     * The casts below are unchecked. They hold only because each holder was created for its item's
     * own view type. If the two mappings disagree, binding throws ClassCastException.
     */
    override fun onBindViewHolder(holder: PrebookingDetailsViewHolder, position: Int) {

        val item = tripDetailsList[position]

        when (holder) {
            is PrebookingDetailsViewHolder.HeaderViewHolder -> {
                holder.bind(item as TripDetailItem.Header)
            }

            is PrebookingDetailsViewHolder.NotificationViewHolder -> {
                holder.bind(item as TripDetailItem.Notification)
            }

            is PrebookingDetailsViewHolder.VehicleCardViewHolder -> {
                holder.bind(item as TripDetailItem.VehiclesCard)
            }

            is PrebookingDetailsViewHolder.GenericItemViewHolder -> {
                holder.bind(item as TripDetailItem.GenericItem)
            }

            is PrebookingDetailsViewHolder.RentalDaysViewHolder -> {
                holder.bind(item as TripDetailItem.RentalDaysItem)
            }

            is PrebookingDetailsViewHolder.ExtrasViewHolder -> {
                holder.bind(item as TripDetailItem.ExtrasItem)
            }

            is PrebookingDetailsViewHolder.TotalPriceViewHolder -> {
                holder.bind(item as TripDetailItem.TotalPriceItem)
            }

            is PrebookingDetailsViewHolder.FooterViewHolder -> {
                holder.bind(item as TripDetailItem.FooterData)
            }

            is PrebookingDetailsViewHolder.Button -> {
                // The adapter's current callbacks are read at bind time, so this row uses
                // whichever lambdas were set most recently.
                holder.setButton(
                    button = item as TripDetailItem.Divider2,
                    onBookNewTripClickListener = onBookNewTripClicked,
                    onCancelClickListener = onCancelClicked
                )
            }

            // Dividers have nothing to bind
            is PrebookingDetailsViewHolder.DividerViewHolder -> {}
        }
    }
}
