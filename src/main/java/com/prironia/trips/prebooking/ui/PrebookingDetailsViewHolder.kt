/*
 * Holds one RecyclerView holder subclass for each kind of prebooking detail row. Each holder
 * except Button builds its own custom view in code from the parent's context. Its bind casts
 * itemView back to that view class and hands it the item or one of the item's fields. The Button
 * holder instead wraps an inflated binding, switches between two buttons and wires in the
 * callbacks the adapter passes to it.
 */
package com.prironia.trips.prebooking.ui

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import sysalio.velbetia.sdk.databinding.PrebookingDetailsButtonBinding
import sysalio.velbetia.sdk.tripdetails.TripDetailsItem
import com.prironia.R
import com.prironia.trips.prebooking.ui.customViews.PrebookDetailsGenericItemView
import com.prironia.trips.prebooking.ui.customViews.PrebookDetailsHeader
import com.prironia.trips.prebooking.ui.customViews.PrebookingDetailsNotificationView
import com.prironia.trips.prebooking.ui.customViews.PrebookingDetailsTotalPriceView
import com.prironia.trips.prebooking.ui.customViews.PrebookingDetailsVehicleCardView
import com.prironia.trips.prebooking.ui.customViews.PrebookingFooterDetailsCustomView
import com.prironia.view.ButtonWithLoadingSecondary
import com.prironia.view.Divider

internal sealed class PrebookingDetailsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * The theme overlay is chosen from highlighted once, when the holder is created. A reused
     * holder therefore keeps its error or info styling for whatever notification it binds later.
     */
    class NotificationViewHolder(viewGroup: ViewGroup, highlighted: Boolean) : PrebookingDetailsViewHolder(
        PrebookingDetailsNotificationView(ContextThemeWrapper(viewGroup.context,
            if (highlighted) { R.style.SDK_ErrorTonalIntent } else { R.style.SDK_InfoTonalIntent }), null)
    ) {

        // The cast holds because the constructor always passes a PrebookingDetailsNotificationView
        // as itemView. The same pattern applies to every bind below.
        fun bind(message: TripDetailsItem.Notification) {
            (itemView as PrebookingDetailsNotificationView).message = message
        }
    }

    class HeaderViewHolder(viewGroup: ViewGroup) : PrebookingDetailsViewHolder(PrebookDetailsHeader(viewGroup.context, null)) {

        fun bind(header: TripDetailsItem.Header) {
            (itemView as PrebookDetailsHeader).header = header
        }
    }

    class VehicleCardViewHolder(viewGroup: ViewGroup) :
        PrebookingDetailsViewHolder(PrebookingDetailsVehicleCardView(viewGroup.context, null)) {
        fun bind(vehiclesCard: TripDetailsItem.VehicleCard) {
            (itemView as PrebookingDetailsVehicleCardView).vehicleCard = vehiclesCard
        }
    }

    /**
     * RentalDays, Extras and Generic rows share the PrebookDetailsGenericItemView class but are
     * separate holders. Each view type is therefore recycled only among its own rows, and each
     * bind calls only its own setter.
     */
    class RentalDaysViewHolder(viewGroup: ViewGroup) :
        PrebookingDetailsViewHolder(PrebookDetailsGenericItemView(viewGroup.context, null)) {

        @SuppressLint("MissingDoc")
        fun bind(rentalDaysItem: TripDetailsItem.RentalDays) {
            (itemView as PrebookDetailsGenericItemView).setRentalDays(rentalDaysItem.rentalDays)
        }
    }

    class ExtrasViewHolder(viewGroup: ViewGroup) :
        PrebookingDetailsViewHolder(PrebookDetailsGenericItemView(viewGroup.context, null)) {

        fun bind(extrasItem: TripDetailsItem.Extras) {
            (itemView as PrebookDetailsGenericItemView).setExtras(extrasItem.extras)
        }
    }

    class GenericViewHolder(viewGroup: ViewGroup) :
        PrebookingDetailsViewHolder(PrebookDetailsGenericItemView(viewGroup.context, null)) {

        fun bind(genericItem: TripDetailsItem.Generic) {
            (itemView as PrebookDetailsGenericItemView).setGenericItem(genericItem)
        }
    }

    class FooterViewHolder(viewGroup: ViewGroup) :
        PrebookingDetailsViewHolder(PrebookingFooterDetailsCustomView(viewGroup.context, null)) {

        fun bind(footerItem: TripDetailsItem.Footer) {
            (itemView as PrebookingFooterDetailsCustomView).setFooterData(footerItem)
        }
    }

    class TotalPriceViewHolder(viewGroup: ViewGroup) :
        PrebookingDetailsViewHolder(PrebookingDetailsTotalPriceView(viewGroup.context, null)) {

        fun bind(totalPriceItem: TripDetailsItem.TotalPrice) {
            (itemView as PrebookingDetailsTotalPriceView).setTotalPrice(totalPriceItem.totalPrice)
        }
    }

    /**
     * A divider has no bind method, so the adapter leaves it as built.
     */
    class DividerViewHolder(viewGroup: ViewGroup) : PrebookingDetailsViewHolder(Divider(viewGroup.context, null))

    class Button(
        private val viewBinding: PrebookingDetailsButtonBinding
    ) : PrebookingDetailsViewHolder(viewBinding.root) {

        /**
         * Each branch sets the visibility of both buttons, which fully resets a recycled row that
         * last showed the other state. Active shows only the book button, and Failure shows only
         * the cancelled button.
         */
        fun bind(
            button: TripDetailsItem.Button,
            onBookNewTripClickListener: () -> Unit,
            onCancelClickListener: (ButtonWithLoadingSecondary) -> Unit
        ) {
            viewBinding.apply {
                when (button) {
                    TripDetailsItem.Button.Active -> {
                        prebookingDetailsButtonCancelled.isVisible = false
                        prebookingDetailsButton.isVisible = true
                        // The callback runs when the button is clicked.
                        prebookingDetailsButton.setOnClickListener { onBookNewTripClickListener() }
                    }
                    TripDetailsItem.Button.Failure -> {
                        prebookingDetailsButton.isVisible = false
                        prebookingDetailsButtonCancelled.setFailure()
                        prebookingDetailsButtonCancelled.isVisible = true
                        // The listener passes the cancelled button itself, so the callback can act
                        // on that view.
                        prebookingDetailsButtonCancelled.setOnClickListener { onCancelClickListener(prebookingDetailsButtonCancelled) }
                    }
                }
            }
        }
    }
}
