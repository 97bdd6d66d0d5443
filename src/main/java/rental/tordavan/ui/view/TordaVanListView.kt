/*
 * Frame layout holding two recycler lists, one for the loading state and one for rental packages,
 * each with its own adapter, and switching which one is visible as offer states arrive. init must
 * run before short-term offers are shown, because that path reads the vehicle's legal entity and
 * sends adapter events to the listener, and both are lateinit. Each constructor inflates the
 * binding, runs the Anvil injector to fill the linkifier unless in edit mode, and then attaches
 * the adapters.
 */
package rental.tordavan.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import tordavan.binding.RecyclerListBinding
import android.view.LayoutInflater
import app.injection2.AnvilInjectorHolder
import legal2.LegalTextLinkifier
import model.Vehicle
import pricing.data.PrebookedOffer
import pricing.data.RentalOffers
import rental.tordavan.RecyclerScroller
import scopes.InjectableMarker

class TordaVanListView : FrameLayout {

  /**
   * Set only by the injector call in the constructors; in edit mode it stays unassigned and
   * reading it throws.
   */
  lateinit var legalTextUtil: LegalTextLinkifier

  private val viewBinding: RecyclerListBinding
  private lateinit var listener: TordaVanListListener
  private lateinit var vehicle: Vehicle
  /**
   * Whether the list has already been scrolled to the selection; RecyclerScroller gets the current
   * value and writes the new one back through the callback.
   */
  private var scrolled = false
  /**
   * Two separate adapters let the loading list and the package list keep their own items and be
   * swapped by visibility alone.
   */
  private val loadingAdapter = TordaVanListAdapter()
  private val packagesAdapter = TordaVanListAdapter()

  constructor(context: Context) : super(context) {
    viewBinding = RecyclerListBinding.inflate(LayoutInflater.from(context), this, true)
    // The injector is skipped in the layout editor preview.
    if (!isInEditMode) {
      AnvilInjectorHolder.anvilInjector.invoke(this, TordaVanListView::class.java, this, InjectableMarker::class.java)
    }
    viewBinding.loading.adapter = loadingAdapter
    viewBinding.list.adapter = packagesAdapter
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    viewBinding = RecyclerListBinding.inflate(LayoutInflater.from(context), this, true)
    if (!isInEditMode) {
      AnvilInjectorHolder.anvilInjector.invoke(this, TordaVanListView::class.java, this, InjectableMarker::class.java)
    }
    viewBinding.loading.adapter = loadingAdapter
    viewBinding.list.adapter = packagesAdapter
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    viewBinding = RecyclerListBinding.inflate(LayoutInflater.from(context), this, true)
    if (!isInEditMode) {
      AnvilInjectorHolder.anvilInjector.invoke(this, TordaVanListView::class.java, this, InjectableMarker::class.java)
    }
    viewBinding.loading.adapter = loadingAdapter
    viewBinding.list.adapter = packagesAdapter
  }

  /**
   * Call before any offer handler that uses vehicle or listener, or those lateinit reads throw.
   */
  fun init(vehicle: Vehicle, listener: TordaVanListListener) {
    this.vehicle = vehicle
    this.listener = listener
  }

  /**
   * Replaces the vehicle whose legal entity is used by the next short-term offers update.
   */
  fun updateVehicle(vehicle: Vehicle) {
    this.vehicle = vehicle
  }

  /**
   * An error shows the package list, not the loading list, filled with a loading placeholder.
   */
  fun handleOffersError() {
    viewBinding.list.isVisible = true
    viewBinding.loading.isVisible = false
    packagesAdapter.showLoadingPlaceholder()
  }

  fun handleOffersHidden() {
    viewBinding.list.isVisible = true
    viewBinding.loading.isVisible = false
    packagesAdapter.showEmptyState()
  }

  fun handleOffersLoading() {
    viewBinding.list.isVisible = false
    viewBinding.loading.isVisible = true
    loadingAdapter.showLoadingOffers()
  }

  /**
   * The adapter is updated first, then the package list is shown and the loading list hidden.
   */
  fun handlePrebookedOffersAvailable(prebookedOffer: PrebookedOffer) {
    packagesAdapter.showPrebookedOffer(prebookedOffer)
    viewBinding.list.isVisible = true
    viewBinding.loading.isVisible = false
  }

  fun handleScrollToPosition() {
    RecyclerScroller.scrollToSelected(viewBinding.list, scrolled) { scrolled = it }
  }

  fun handleShortTermOffersAvailable(newRentalOffers: RentalOffers) {
    // The offer text is linkified with the legal entity of the most recently set vehicle's
    // location.
    val legalEntity = vehicle.location.legalEntity
    val selectedOfferInfoText = legalTextUtil.linkifyOffer(newRentalOffers.selectedOffer, legalEntity)

    // Maps each adapter event to a listener call; a selection also passes these offers along with
    // the chosen id.
    packagesAdapter.updateFlexPriceOffers(newRentalOffers, selectedOfferInfoText) { event ->
      when (event) {
        is FlexPriceOfferAction.FlexPriceOfferSelected -> listener.onPackageSelected(event.id, newRentalOffers)
        FlexPriceOfferAction.FlexPriceOfferDismissed -> listener.onUnlockMoreOptionsShown()
        FlexPriceOfferAction.FlexPriceOfferConfirmed -> listener.onUnlockMoreOptionsTap()
      }
    }
    viewBinding.list.isVisible = true
    viewBinding.loading.isVisible = false
  }
}
