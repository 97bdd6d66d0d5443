/*
 * Shows a prebooking's trip details as a RecyclerView list of mixed rows, one row per
 * TripDetailsItem. setItems replaces the list and rebinds every row. getItemViewType maps each
 * item's class to an enum ordinal, onCreateViewHolder maps that ordinal back to a holder class,
 * and onBindViewHolder casts the item to the matching subtype before binding it. The two click
 * callbacks are held here and handed only to the Button row when it is bound, and the highlighted
 * flag reaches only notification rows.
 */
package com.prironia.trips.prebooking.ui

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import sysalio.velbetia.sdk.context.layoutInflater
import sysalio.velbetia.sdk.databinding.PrebookingDetailsButtonBinding
import sysalio.velbetia.sdk.tripdetails.TripDetailsItem
import com.prironia.view.ButtonWithLoadingSecondary

/**
 * highlighted is fixed at construction and only picks the notification theme. The list passed in
 * is not copied: setItems clears and refills that same instance, so a caller holding it sees the
 * change.
 */
internal class PrebookingDetailsAdapter(
    private val highlighted: Boolean,
    private var tripDetailsList: MutableList<TripDetailsItem> = mutableListOf()
) :
    RecyclerView.Adapter<PrebookingDetailsViewHolder>() {

    /**
     * Receives the cancelled button view itself, not just a click event. Both callbacks are
     * captured into click listeners at bind time, so assigning a new one affects a row that is
     * already bound only once that row is bound again.
     */
    var onCancelClicked: (ButtonWithLoadingSecondary) -> Unit = {}
    var onBookNewTripClicked: () -> Unit = {}

    /**
     * Each cast relies on the holder having been created for the same item class. For a Footer at
     * position 3, getItemViewType gives UpcomingFooterData.ordinal, onCreateViewHolder builds a
     * FooterViewHolder, and this branch casts the item to Footer. Changing one of these mappings
     * without the others leads to a ClassCastException here.
     */
    override fun onBindViewHolder(holder: PrebookingDetailsViewHolder, position: Int) {
        val item = tripDetailsList[position]
        when (holder) {
            is PrebookingDetailsViewHolder.HeaderViewHolder -> {
                holder.bind(item as TripDetailsItem.Header)
            }

            is PrebookingDetailsViewHolder.NotificationViewHolder -> {
                holder.bind(item as TripDetailsItem.Notification)
            }

            is PrebookingDetailsViewHolder.VehicleCardViewHolder -> {
                holder.bind(item as TripDetailsItem.VehicleCard)
            }

            is PrebookingDetailsViewHolder.GenericViewHolder -> {
                holder.bind(item as TripDetailsItem.Generic)
            }

            is PrebookingDetailsViewHolder.RentalDaysViewHolder -> {
                holder.bind(item as TripDetailsItem.RentalDays)
            }

            is PrebookingDetailsViewHolder.ExtrasViewHolder -> {
                holder.bind(item as TripDetailsItem.Extras)
            }

            is PrebookingDetailsViewHolder.TotalPriceViewHolder -> {
                holder.bind(item as TripDetailsItem.TotalPrice)
            }

            is PrebookingDetailsViewHolder.FooterViewHolder -> {
                holder.bind(item as TripDetailsItem.Footer)
            }

            is PrebookingDetailsViewHolder.Button -> {
                holder.bind(item as TripDetailsItem.Button, onBookNewTripClicked, onCancelClicked)
            }

            is PrebookingDetailsViewHolder.DividerViewHolder -> {
                // dividers carry no data to bind
            }
        }
    }

    /**
     * View types are enum ordinals, so this method and getItemViewType must use the same constant
     * for each item class. Reordering the enum keeps them matched because both sides read the
     * ordinal at runtime.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PrebookingDetailsViewHolder {
        when (viewType) {
            PreBookingViewHolderTypes.UpcomingTripsHeader.ordinal -> {
                return PrebookingDetailsViewHolder.HeaderViewHolder(parent)
            }
            PreBookingViewHolderTypes.UpcomingTripsNotification.ordinal -> {
                return PrebookingDetailsViewHolder.NotificationViewHolder(parent, highlighted)
            }
            PreBookingViewHolderTypes.UpcomingTripsVehicleCard.ordinal -> {
                return PrebookingDetailsViewHolder.VehicleCardViewHolder(parent)
            }
            PreBookingViewHolderTypes.UpcomingTripDays.ordinal -> {
                return PrebookingDetailsViewHolder.RentalDaysViewHolder(parent)
            }
            PreBookingViewHolderTypes.UpcomingTripsGenericData.ordinal -> {
                return PrebookingDetailsViewHolder.GenericViewHolder(parent)
            }
            PreBookingViewHolderTypes.UpcomingSelectedExtras.ordinal -> {
                return PrebookingDetailsViewHolder.ExtrasViewHolder(parent)
            }
            PreBookingViewHolderTypes.UpcomingFooterData.ordinal -> {
                return PrebookingDetailsViewHolder.FooterViewHolder(parent)
            }
            PreBookingViewHolderTypes.TotalPriceItem.ordinal -> {
                return PrebookingDetailsViewHolder.TotalPriceViewHolder(parent)
            }
            // Unlike the other rows, the Button row is inflated from a layout binding rather than
            // built as a custom view in code. attachToParent is false because RecyclerView
            // attaches the row itself.
            PreBookingViewHolderTypes.Button.ordinal -> {
                val binding = PrebookingDetailsButtonBinding
                    .inflate(parent.context.layoutInflater, parent, false)
                return PrebookingDetailsViewHolder.Button(binding)
            }
            PreBookingViewHolderTypes.UpcomingTripDivider.ordinal -> {
                return PrebookingDetailsViewHolder.DividerViewHolder(parent)
            }
        }

        // Reached only when viewType matches none of the branches above, each of which returns.
        throw IllegalStateException("Unsupported type $viewType")
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        // Every row is rebound on each update, so the Button rows pick up the current listeners.
        notifyDataSetChanged()
    }

    /**
     * The list is replaced in place, so the adapter keeps the same instance. An empty items list
     * leaves the adapter with zero rows.
     */
    fun setItems(items: List<TripDetailsItem>) {
        tripDetailsList.clear()
        tripDetailsList.addAll(items)
        refresh()
    }

    override fun getItemCount(): Int = tripDetailsList.size

    override fun getItemViewType(position: Int): Int {
        return when (tripDetailsList[position]) {
            is TripDetailsItem.Header -> PreBookingViewHolderTypes.UpcomingTripsHeader.ordinal
            is TripDetailsItem.Notification -> PreBookingViewHolderTypes.UpcomingTripsNotification.ordinal
            is TripDetailsItem.VehicleCard -> PreBookingViewHolderTypes.UpcomingTripsVehicleCard.ordinal
            is TripDetailsItem.Generic -> PreBookingViewHolderTypes.UpcomingTripsGenericData.ordinal
            is TripDetailsItem.Extras -> PreBookingViewHolderTypes.UpcomingSelectedExtras.ordinal
            is TripDetailsItem.Footer -> PreBookingViewHolderTypes.UpcomingFooterData.ordinal
            is TripDetailsItem.Button -> PreBookingViewHolderTypes.Button.ordinal
            is TripDetailsItem.RentalDays -> PreBookingViewHolderTypes.UpcomingTripDays.ordinal
            is TripDetailsItem.TotalPrice -> PreBookingViewHolderTypes.TotalPriceItem.ordinal
        }
    }
}
