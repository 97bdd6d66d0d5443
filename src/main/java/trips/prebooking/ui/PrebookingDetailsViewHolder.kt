/*
 * Defines one RecyclerView view holder per kind of prebooking details row, most of them building
 * their custom view in code from the parent's context instead of inflating a layout. Each bind
 * method casts itemView back to the view built in that holder's constructor and pushes the
 * PrebookingItem into it. Because the class is sealed, every subclass is declared here, so a when
 * over them can be exhaustive.
 */
package trips.prebooking.ui

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LoadingButtonsBinding
import feature.trips.prebooking.R
import trips.prebooking.ui.customViews.PrebookDetailsGenericItemView
import trips.prebooking.ui.customViews.PrebookDetailsHeader
import trips.prebooking.ui.customViews.PrebookingDetailsNotificationView
import trips.prebooking.ui.customViews.PrebookingDetailsTotalPriceView
import trips.prebooking.ui.customViews.PrebookingDetailsVehicleCardView
import trips.prebooking.ui.customViews.PrebookingFooterDetailsCustomView
import view.ButtonWithLoadingSecondary
import view.Divider
import view.setThrottledOnClickListener

sealed class PrebookingDetailsViewHolder(
  itemView: View
) : RecyclerView.ViewHolder(itemView) {

  class HeaderViewHolder(viewGroup: ViewGroup): PrebookingDetailsViewHolder(
    PrebookDetailsHeader(viewGroup.context, null)
  ) {
    /**
     * The cast holds only because itemView is the PrebookDetailsHeader created in the constructor;
     * changing the view type there means changing it here too.
     */
    fun bind(header: PrebookingItem.Header) {
      (itemView as PrebookDetailsHeader).setHeader(header)
    }
  }

  class GenericItemViewHolder(viewGroup: ViewGroup): PrebookingDetailsViewHolder(
    PrebookDetailsGenericItemView(viewGroup.context, null)
  ) {
    fun bind(genericItem: PrebookingItem.GenericItem) {
      (itemView as PrebookDetailsGenericItemView).setGenericItem(genericItem)
    }
  }

  /**
   * Reuses the generic item view, but binds through setRentalDays with just the selected trip
   * rather than the whole item.
   */
  class RentalDaysViewHolder(viewGroup: ViewGroup): PrebookingDetailsViewHolder(
    PrebookDetailsGenericItemView(viewGroup.context, null)
  ) {
    @SuppressLint("MissingDoc")
    fun bind(rentalDaysItem: PrebookingItem.RentalDaysItem) {
      (itemView as PrebookDetailsGenericItemView).setRentalDays(rentalDaysItem.selectedTrip)
    }
  }

  class ExtrasViewHolder(viewGroup: ViewGroup): PrebookingDetailsViewHolder(
    PrebookDetailsGenericItemView(viewGroup.context, null)
  ) {
    /**
     * Only the item's additional options reach the generic view.
     */
    fun bind(extrasItem: PrebookingItem.ExtrasItem) {
      (itemView as PrebookDetailsGenericItemView).setExtras(extrasItem.additionalOptions)
    }
  }

  class TotalPriceViewHolder(viewGroup: ViewGroup): PrebookingDetailsViewHolder(
    PrebookingDetailsTotalPriceView(viewGroup.context, null)
  ) {
    fun bind(totalPriceItem: PrebookingItem.TotalPriceItem) {
      (itemView as PrebookingDetailsTotalPriceView).setTotalPrice(totalPriceItem.selectedTrip)
    }
  }

  class VehicleCardViewHolder(viewGroup: ViewGroup): PrebookingDetailsViewHolder(
    PrebookingDetailsVehicleCardView(viewGroup.context, null)
  ) {
    fun bind(vehiclesCard: PrebookingItem.VehiclesCard) {
      (itemView as PrebookingDetailsVehicleCardView).setVehicleCard(vehiclesCard)
    }
  }

  class FooterViewHolder(viewGroup: ViewGroup): PrebookingDetailsViewHolder(
    PrebookingFooterDetailsCustomView(viewGroup.context, null)
  ) {
    fun bind(footerItem: PrebookingItem.FooterData) {
      (itemView as PrebookingFooterDetailsCustomView).setFooterData(footerItem)
    }
  }

  /**
   * Has no bind method because the divider view takes no data.
   */
  class DividerViewHolder(viewGroup: ViewGroup): PrebookingDetailsViewHolder(Divider(viewGroup.context, null))

  /**
   * isDark picks the theme overlay wrapped around the parent context, so the notification view
   * reads its styled attributes from the dark or light style when it is built; a holder cannot
   * change theme afterwards, so dark and light rows need separate holders.
   */
  class NotificationViewHolder(viewGroup: ViewGroup, isDark: Boolean): PrebookingDetailsViewHolder(
    PrebookingDetailsNotificationView(
      ContextThemeWrapper(
        viewGroup.context,
        if (isDark) R.style.PrebookingNotificationDark
        else R.style.PrebookingNotificationLight
      ),
      null
    )
  ) {
    fun bind(message: PrebookingItem.Notification) {
      (itemView as PrebookingDetailsNotificationView).setMessage(message)
    }
  }

  class Button(private val viewBinding: LoadingButtonsBinding): PrebookingDetailsViewHolder(viewBinding.root) {
    fun setButton(
      button: PrebookingItem.Divider2,
      onBookNewTripClickListener: () -> Unit,
      onCancelClickListener: (ButtonWithLoadingSecondary) -> Unit
    ) {
      // If button equals neither value, nothing here runs and both buttons' visibility and the
      // click listener stay as they were.
      when {
        // Shows the regular button that books a new trip
        button == PrebookingItem.Divider2.ThinDivider -> {
          viewBinding.secondaryButton.visibility = View.GONE
          viewBinding.loadingButton.visibility = View.VISIBLE
          // The listener is set on the root view, so a tap anywhere in the binding triggers it,
          // not only on the visible button.
          viewBinding.root.setThrottledOnClickListener { onBookNewTripClickListener() }
        }
        // Shows the cancelled-state button in its failure look
        button == PrebookingItem.Divider2.ThickDivider -> {
          viewBinding.loadingButton.visibility = View.GONE
          viewBinding.secondaryButton.setFailure()
          viewBinding.secondaryButton.visibility = View.VISIBLE
          // Passes the secondary button view itself to the callback, giving the caller access to
          // that view.
          viewBinding.root.setThrottledOnClickListener { onCancelClickListener(viewBinding.secondaryButton) }
        }
      }
    }
  }
}
