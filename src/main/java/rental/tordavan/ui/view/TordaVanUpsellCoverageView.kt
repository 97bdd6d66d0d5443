/*
 * Relative layout offering an upgrade extra for a flex price offer: it searches the first
 * single-selection extras category for an extra with the SHIELD_PLUS icon and hides itself if none
 * is found. When one is found, it shows that extra's price, divided per day for multi-day offers,
 * with a toggle whose checked state follows the offer's selected extras. Toggle clicks send a
 * one-id extras set to the presenter, and tapping the price container logs an event and opens the
 * extras selector. The navigator, presenter and analytics are injected in init, except in edit
 * mode.
 */
package rental.tordavan.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import feature.trip.configuration.R
import app.config.AnalyticsTracker
import navigation2.Navigator2 as Navigator
import rental.tordavan.ui.TordaVanPresenter
import model.divide
import pricing.data.BookableExtra
import pricing.data.BookableExtrasCategory
import pricing.data.FlexPriceOffer
import pricing.data.Icon
import pricing.data.SingleSelectionExtrasCategory
import tordavan.binding.ShimmerBinding
import view.hideAll
import view.showAll
import view.setThrottledOnClickListener
import android.view.LayoutInflater
import app.injection2.AnvilInjectorHolder
import scopes.InjectableMarker

class TordaVanUpsellCoverageView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

  lateinit var screenFlow: Navigator
  lateinit var presenter: TordaVanPresenter
  lateinit var analytics: AnalyticsTracker

  /**
   * Inflated and attached in the property initializer, so the views exist before the init block
   * runs injection.
   */
  private val viewBinding = ShimmerBinding.inflate(LayoutInflater.from(context), this, true)

  init {
    if (!isInEditMode) {
      AnvilInjectorHolder.anvilInjector.invoke(this, TordaVanUpsellCoverageView::class.java, this, InjectableMarker::class.java)
    }
  }

  /**
   * Also hides the shimmer, so it does not stay shown inside the gone view.
   */
  fun setHidden() {
    this.setVisibility(View.GONE)
    hideAll(viewBinding.upsellCoveragePriceShimmer)
  }

  /**
   * Leaves the container's visibility unchanged and hides only the price and toggle while the
   * shimmer is shown.
   */
  fun setLoading() {
    this.setVisibility(View.VISIBLE)
    viewBinding.upsellCoveragePrice.setVisibility(View.GONE)
    viewBinding.upsellCoverageToggle.setVisibility(View.GONE)
    showAll(viewBinding.upsellCoveragePriceShimmer)
  }

  fun handleUpSellCoverageForOffer(flexPriceOffer: FlexPriceOffer) {
    val singleSelectionCategories = filterSingleSelectionCategories(flexPriceOffer.bookableExtras)
    // Only the first single-selection category is searched; a null extras list or no SHIELD_PLUS
    // extra leaves upsellExtra null, and the view hides.
    val upsellExtra = singleSelectionCategories.firstOrNull()?.let { category -> category.bookableExtras?.findShieldPlus() }
    val durationDays = flexPriceOffer.durationDays

    if (upsellExtra != null) {
      this.setVisibility(View.VISIBLE)
      var price = upsellExtra.price.toString()
      // Per-day pricing applies only when the duration is known, longer than one day, and the
      // price is non-zero; for example, a 3-day offer shows price.divide(3) plus the per-day
      // suffix, while a 1-day or free extra shows the full price string.
      if ((durationDays != null) && (durationDays > 1) && (upsellExtra.price.value != 0.0)) {
        val dailyPrice = upsellExtra.price.divide(durationDays)
        price = "$dailyPrice ${context.getString(R.string.per_day_suffix, "/")}"
      }
      hideAll(viewBinding.upsellCoveragePriceShimmer)
      viewBinding.upsellCoverageToggle.setVisibility(View.VISIBLE)
      viewBinding.upsellCoverageContainer.setVisibility(View.VISIBLE)
      viewBinding.upsellCoveragePrice.setVisibility(View.VISIBLE)
      viewBinding.upsellCoveragePrice.text = price

      // Each call replaces the previous listener, so the selector always opens with the latest
      // offer's extras and duration.
      viewBinding.upsellCoveragePriceContainer.setThrottledOnClickListener {
        analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.TripSummaryRated)
        screenFlow.launch(Navigator.Destination.ExtraSelectorActivity(bookableExtras = flexPriceOffer.bookableExtras, durationDays = flexPriceOffer.durationDays))
      }

      // The toggle starts checked only if the offer already lists this extra among its selected
      // ids.
      viewBinding.upsellCoverageToggle.isChecked = flexPriceOffer.selectedExtrasIds.contains(upsellExtra.id)

      // The checked state is read inside the click handler, so the branch follows the state the
      // toggle shows at that moment.
      viewBinding.upsellCoverageToggle.setThrottledOnClickListener {
        if (viewBinding.upsellCoverageToggle.isChecked) {
          analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.TripSummaryRebooked)
          presenter.setExtras(setOf(upsellExtra.id))
        } else {
          // Unchecking falls back to the plain shield extra of the first single-selection category.
          singleSelectionCategories.firstOrNull()?.bookableExtras?.findShield()?.let { shieldExtra -> presenter.setExtras(setOf(shieldExtra.id)) }
        }
      }
    } else {
      setHidden()
    }
  }

  companion object {

    private fun filterSingleSelectionCategories(categories: List<BookableExtrasCategory>): List<BookableExtrasCategory> {
      // filterIsInstance keeps the original order, so "first" means first in the offer's own
      // category order.
      return categories.filterIsInstance<SingleSelectionExtrasCategory>()
    }

    private fun List<BookableExtra>.findShieldPlus(): BookableExtra? {
      // When several extras share the icon, only the first is used.
      return firstOrNull {
        it.icon == Icon.SHIELD_PLUS
      }
    }

    private fun List<BookableExtra>.findShield(): BookableExtra? {
      return firstOrNull {
        it.icon == Icon.SHIELD
      }
    }
  }
}
