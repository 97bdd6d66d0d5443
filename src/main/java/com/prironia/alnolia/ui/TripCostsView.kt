/*
 * Renders a trip's price breakdown as rows of MasterDetailTextView inside two containers from the
 * inflated layout. setData clears both containers, builds one currency formatter from the ISO
 * code, and routes each price item by its type to a helper that fills a freshly created row. Tax
 * rows go to the totals container and every other type goes to the items container. The total row
 * is appended last, so it always sits below any tax rows.
 */
package com.prironia.alnolia.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.prironia.R
import com.prironia.injection.component.Injector
import com.prironia.alnolia.domain.model.PriceItemType
import com.prironia.alnolia.domain.model.TripPrice
import com.prironia.alnolia.domain.model.TripPriceItem
import com.prironia.model.rentals.Distance
import com.prironia.utils.CurrencyFormatter
import com.prironia.utils.ui.DimensionUtils
import com.prironia.view.MasterDetailTextView
import kotlinx.android.synthetic.main.view_trip_costs.view.*
import java.util.Currency

class TripCostsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // Injection is skipped when the view is drawn in the layout editor preview (isInEditMode);
        // inflation below still runs, so the preview still shows the layout.
        if (!isInEditMode) {
            Injector
                    .from(this)
                    .inject(this)
        }

        val inflater = LayoutInflater.from(context)
        // attachToRoot true adds the layout's children directly to this LinearLayout, which is why
        // the vertical orientation is set on this view itself.
        inflater.inflate(R.layout.view_trip_costs, this, true)

        orientation = LinearLayout.VERTICAL
    }

    /**
     * Clearing both containers first makes the call repeatable: a second call replaces the rows
     * instead of appending to them. A null tripPrice gives no item rows but still a total row with
     * an empty amount and no tax hint.
     */
    fun setData(tripPrice: TripPrice?, currencyIso: String) {
        tripPriceItemsContainer.removeAllViews()
        tripPriceItemsTotalContainer.removeAllViews()

        // Currency.getInstance throws IllegalArgumentException for a code that is not a valid ISO
        // 4217 currency, so currencyIso must be valid before this view is filled.
        val currency = Currency.getInstance(currencyIso)
        // One formatter is shared by all rows; a null amount stays null instead of being
        // formatted, e.g. null gives null while 12.5 with EUR gives CurrencyFormatter's text for
        // 12.5 EUR.
        val format = { number: Double? -> number?.let { CurrencyFormatter.format(it, currency) } }

        // Rows keep the order of priceItems within each container; e.g. items [DRIVE, TAX, PARK]
        // put the drive and parking rows in the items container and the tax row in the totals
        // container.
        tripPrice?.priceItems?.forEach {
            val priceView = createPriceView()
            when (it.type) {
                PriceItemType.TAX -> addTaxItem(priceView, it, format)
                PriceItemType.DRIVE -> addDriveItem(priceView, it, format, tripPrice.packagesUsed)
                PriceItemType.DISTANCE -> addOvermilageItem(priceView, it, format, tripPrice.packagesUsed)
                PriceItemType.PARK -> addParkingItem(priceView, it, format)
                PriceItemType.CAR2GOPACKAGEDURATION -> addPackageItem(priceView, it, format)
                PriceItemType.DISCOUNT_CREDIT -> addDiscountCreditItem(priceView, it, format)
                else -> addDefaultItem(priceView, it, format)
            }
        }

        addTotalItem(tripPrice, format)
    }

    /**
     * Tax is the only item placed in the totals container, so it appears above the total row that
     * setData adds at the end.
     */
    private fun addTaxItem(priceView: MasterDetailTextView, item: TripPriceItem, format: (Double?) -> String?) {
        priceView.setData(
                spec = context.getString(R.string.Tax_VAT_text),
                detailTitle = format(item.amount)
        )
        tripPriceItemsTotalContainer.addView(priceView)
    }

    private fun addDriveItem(priceView: MasterDetailTextView, item: TripPriceItem, format: (Double?) -> String?, packageUsed: Boolean?) {
        // packageUsed is nullable, and only an explicit true selects the over-rental-time label;
        // null and false both show the driving-time label. The spec is the count followed by the
        // minute unit, e.g. count 12 gives "12 " plus the min string.
        priceView.setData(
                spec = "${item.count} ${resources.getString(R.string.global_min)}",
                nameTitle = if (packageUsed == true) context.getString(R.string.recent_rental_over_rentaltime) else context.getString(R.string.recent_rental_driving_time),
                detailTitle = format(item.amount)
        )
        tripPriceItemsContainer.addView(priceView)
    }

    private fun addOvermilageItem(priceView: MasterDetailTextView, item: TripPriceItem, format: (Double?) -> String?, packageUsed: Boolean?) {
        val unit = item.unit
        // The raw unit string is mapped through Distance.Unit.safeValueOf only when it is present,
        // and the resulting unit supplies the short label after the count.
        val sUnit = if (unit != null) Distance.Unit.safeValueOf(unit) else null
        // As with driving time, only packageUsed == true switches the label, here to overmileage.
        priceView.setData(
                spec = "${item.count} ${sUnit?.let { context.getString(sUnit.shortStringResource) }}",
                nameTitle = if (packageUsed == true) context.getString(R.string.recent_rental_overmileage) else context.getString(R.string.recent_rental_distance),
                detailTitle = format(item.amount)
        )
        tripPriceItemsContainer.addView(priceView)
    }

    private fun addDiscountCreditItem(priceView: MasterDetailTextView, item: TripPriceItem, format: (Double?) -> String?) {
        priceView.setData(
                spec = context.getString(R.string.payment_discount_credit_title),
                detailTitle = format(item.amount)
        )
        tripPriceItemsContainer.addView(priceView)
    }

    /**
     * Parking mirrors the driving row (a count in minutes) but has a fixed parking label with no
     * package variant.
     */
    private fun addParkingItem(priceView: MasterDetailTextView, item: TripPriceItem, format: (Double?) -> String?) {
        priceView.setData(
                spec = "${item.count} ${resources.getString(R.string.global_min)}",
                nameTitle = context.getString(R.string.recent_rental_parking_time),
                detailTitle = format(item.amount)
        )
        tripPriceItemsContainer.addView(priceView)
    }

    /**
     * Fallback for types without a dedicated layout, so unhandled types still show their
     * description and amount instead of being dropped.
     */
    private fun addDefaultItem(priceView: MasterDetailTextView, item: TripPriceItem, format: (Double?) -> String?) {
        priceView.setData(
                spec = item.description,
                detailTitle = format(item.amount)
        )
        tripPriceItemsContainer.addView(priceView)
    }

    private fun addPackageItem(priceView: MasterDetailTextView, item: TripPriceItem, format: (Double?) -> String?) {
        priceView.setData(
                spec = "${item.description}",
                nameTitle = context.getString(R.string.trip_details_package_item_label),
                detailTitle = format(item.amount)
        )
        tripPriceItemsContainer.addView(priceView)
    }

    private fun addTotalItem(tripPrice: TripPrice?, format: (Double?) -> String?) {
        val priceView = createPriceView()
        val spec = context.getString(R.string.recent_rental_total_amount)
        // The hint is shown only when containsTaxItem is exactly false; true, or a null price,
        // leaves nameTitle null.
        val taxHint = if (tripPrice?.containsTaxItem == false) {
            context.getString(R.string.tax_included)
        } else {
            null
        }

        priceView.setData(
                spec = spec,
                nameTitle = taxHint,
                detailTitle = format(tripPrice?.totalAmount))
        tripPriceItemsTotalContainer.addView(priceView)
    }

    /**
     * Each call builds a new row, so no view is shared between rows; every row is full width, 56dp
     * tall (converted to pixels) and vertically centered.
     */
    private fun createPriceView(): MasterDetailTextView {
        val height = DimensionUtils.dpToPx(context, 56f)
        val params = LayoutParams(LayoutParams.MATCH_PARENT, height)
        val priceView = MasterDetailTextView(context)
        priceView.gravity = Gravity.CENTER_VERTICAL
        priceView.layoutParams = params
        return priceView
    }
}
