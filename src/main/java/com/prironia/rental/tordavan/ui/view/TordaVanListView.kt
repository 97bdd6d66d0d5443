/*
 * Hosts the offer list for one vehicle and forwards loading, no-offer, error, flex-price and
 * prebooked states to TordaVanListAdapter. init(vehicle, listener) must run before any handle
 * method, because both are lateinit. The destination button state lives here. The adapter reads
 * visibility through a lambda and registers a callback that fires at once and again whenever the
 * destination or the visibility changes. Package picks and destination clicks go back to the
 * TordaVanListener.
 */
package com.prironia.rental.tordavan.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import sysalio.velbetia.sdk.tordavan.TordaVanListener
import sysalio.velbetia.sdk.databinding.TordaVanListViewBinding
import sysalio.velbetia.sdk.views.scrollToPositionWithOffset
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.inflater.layoutInflater
import sysalio.velbetia.sdk.legal.LegalTextUtil
import com.prironia.model.Vehicle
import com.prironia.pricing.data.PrebookedOffer
import com.prironia.pricing.data.RentalOffers
import com.prironia.search.SearchResult
import javax.inject.Inject

class TordaVanListView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @Inject
    lateinit var legalTextUtil: LegalTextUtil

    /**
     * Created before the binding and the fields below; its lambdas read those fields only when
     * invoked, not at construction.
     */
    private val packagesAdapter = TordaVanListAdapter(
            getDestinationButtonVisible = {
                destinationButtonVisible
            },
            setUpdateDestinationButtonListener = { updateDestinationButtonListener ->
                this.updateDestinationButtonListener = updateDestinationButtonListener
            },
            onSelectDestinationClicked = {
                listener.onDestinationButtonClicked()
            }
    )

    private val viewBinding: TordaVanListViewBinding =
        TordaVanListViewBinding.inflate(context.layoutInflater, this, true)

    private lateinit var vehicle: Vehicle

    private lateinit var listener: TordaVanListener

    private var selectedDestination : SearchResult? = null
        set(value) {
            // The callback runs before field is assigned, so inside it the argument is the new
            // destination, while selectedDestination still returns the old one.
            updateDestinationButtonListener?.invoke(value)
            field = value
        }

    /**
     * Later handle calls use the replacement vehicle; rows already shown are not refreshed.
     */
    fun updateVehicle(vehicle: Vehicle) {
        this.vehicle = vehicle
    }

    // The new visibility is stored before the listener is notified
    private var destinationButtonVisible : Boolean = false
        set(value) {
            // The listener receives the current destination, and a read of
            // destinationButtonVisible inside it returns the new value.
            field = value
            updateDestinationButtonListener?.invoke(selectedDestination)
        }

    private var updateDestinationButtonListener : ((SearchResult?) -> Unit)? = null
        set(value) {
            // Invoked once with the current destination on registration, so a callback registered
            // late starts in the current state.
            value?.invoke(selectedDestination)
            field = value
        }

    init {
        if (!this.isInEditMode) {
            Injector.componentFor(this).inject(this)
        }
        // Set outside the edit-mode check, so previews get the adapter too.
        viewBinding.list.adapter = packagesAdapter
    }

    fun updateDestinationButton(result: SearchResult?, visible: Boolean) {
        // Destination is set before visibility, so one call fires the registered callback twice,
        // and only the second sees the new visibility.
        this.selectedDestination = result
        this.destinationButtonVisible = visible
    }

    fun handleOffersLoading() {
        packagesAdapter.showLoading(vehicle)
    }

    fun handleOffersHidden() {
        packagesAdapter.showNoOffers(vehicle)
    }

    fun handleOffersError() {
        packagesAdapter.showFallback(vehicle)
    }

    fun init(vehicle: Vehicle, listener: TordaVanListener) {
        this.vehicle = vehicle
        this.listener = listener
    }

    fun handleShortTermOffersAvailable(newRentalOffers: RentalOffers) {
        val selectedLegalEntity = vehicle.location.legalEntity
        // The disclaimer combines the selected offer's legal description with the legal entity of
        // the vehicle's location.
        val selectedLegalDisclaimer = legalTextUtil.toSpanned(newRentalOffers.selectedOffer.legalDescription, selectedLegalEntity)
        packagesAdapter.showFlexPriceOffers(
                vehicle,
                newRentalOffers,
                selectedLegalDisclaimer) { newSelectedPackage -> listener.onPackageSelected(newSelectedPackage, newRentalOffers) }
    }

    fun handleScrollToPosition(rentalOffers: RentalOffers) {
        val scrollPosition = packagesAdapter.indexOfSelectedOffer(rentalOffers)
        // Scrolls only for indices above 1. An index of 4 puts item 4 at the top with no offset,
        // while 0, 1 or anything lower leaves the list where it is.
        if (scrollPosition > 1) viewBinding.list.scrollToPositionWithOffset(scrollPosition, 0)
    }

    fun handlePrebookedOffersAvailable(prebookedOffer: PrebookedOffer) {
        packagesAdapter.showPrebookedOffer(vehicle, prebookedOffer)
    }


}
