/*
 * Renders a trip's price breakdown as a vertical list of rows, followed by the subtotal, tax and
 * total lines. setData is the only entry point. It empties the detail container, then builds one
 * fixed-height MasterDetailTextView per price item. For each item it picks a row layout and icon
 * by PriceItemType, and then it refreshes the tax and total rows. Each add* helper is an extension
 * on a freshly created row: it fills the row and appends it to detailLayout, so rows appear in the
 * same order as priceItems.
 */
package trips.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import binding.TextValueBinding
import feature.trips.views.R
import trips.data.PriceItemType
import trips.domain.model.TripDetailsPriceModel
import trips.domain.model.TripPriceInfo
import extensions.layoutInflater as layoutInflaterProvider
import view.MasterDetailTextView

class TripCostsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this view at construction. It supplies the container for the
     * per-item rows and the fixed rows for net amount, VAT and total.
     */
    private val viewBinding = TextValueBinding.inflate(context.layoutInflaterProvider, this, true)

    init {
        orientation = VERTICAL
    }

    /**
     * Fallback row for any type not matched in setData: the item description and amount with the
     * generic price icon and no secondary text.
     */
    private fun MasterDetailTextView.addDefaultItem(priceItem: TripDetailsPriceModel) {
        setData(
            primaryText = priceItem.description,
            valueText = priceItem.amountFormatted,
            iconId = R.drawable.ic_price_default
        )
        viewBinding.detailLayout.addView(this)
    }

    /**
     * The label comes from a string resource rather than the item's description, and no icon is
     * passed.
     */
    private fun MasterDetailTextView.addDiscountCreditItem(tripPriceItem: TripDetailsPriceModel) {
        setData(
            primaryText = context.getString(R.string.discount_credit),
            valueText = tripPriceItem.amountFormatted)
        viewBinding.detailLayout.addView(this)
    }

    /**
     * The primary text is the count followed by the minutes label, so a count of 25 shows as "25"
     * plus that label. The secondary label switches to the package variant when the trip used
     * packages.
     */
    private fun MasterDetailTextView.addDriveItem(item: TripDetailsPriceModel, isPackageActive: Boolean) {
        val quantity = item.count
        val minutesLabel = resources.getString(R.string.minutes_unit)
        setData(
            "$quantity $minutesLabel",
            secondaryText = context.getString(if (isPackageActive) R.string.drive_package else R.string.drive),
            valueText = item.amountFormatted,
            iconId = R.drawable.ic_drive
        )
        viewBinding.detailLayout.addView(this)
    }

    private fun MasterDetailTextView.addInsuranceLine(tripPriceItem: TripDetailsPriceModel) {
        // A zero-amount insurance item gets its own icon. The description is split into title and
        // subtitle by addTwoLinesItem.
        val iconRes = if (tripPriceItem.isNonZeroAmount) R.drawable.ic_insurance else R.drawable.ic_insurance_zero
        addTwoLinesItem(tripPriceItem.description, tripPriceItem.amountFormatted, iconRes)
    }

    private fun MasterDetailTextView.addOvermilageItem(tripPriceItem: TripDetailsPriceModel, isPackageUsed: Boolean) {
        val quantity = tripPriceItem.count
        // Without a distanceTextId the unit label is empty, so a count of 12 shows as "12 ". A
        // missing distanceIconId passes 0 as the icon.
        val distanceUnitLabel =
            tripPriceItem.distanceTextId?.run { context.getString(this) } ?: ""
        setData(
            "$quantity $distanceUnitLabel",
            secondaryText = context.getString(if (isPackageUsed) R.string.overmilage_package else R.string.overmilage),
            valueText = tripPriceItem.amountFormatted,
            iconId = tripPriceItem.distanceIconId ?: 0
        )
        viewBinding.detailLayout.addView(this)
    }

    private fun MasterDetailTextView.addPackageItem(tripPriceItem: TripDetailsPriceModel) {
        setData(
            primaryText = tripPriceItem.description.toString(),
            secondaryText = context.getString(R.string.trip_package),
            valueText = tripPriceItem.amountFormatted,
            iconId = R.drawable.ic_package
        )
        viewBinding.detailLayout.addView(this)
    }

    /**
     * Same shape as the drive row, but with a fixed parking label and no package variant.
     */
    private fun MasterDetailTextView.addParkingItem(item: TripDetailsPriceModel) {
        val quantity = item.count
        val minutes = resources.getString(R.string.minutes_unit)
        setData(
            "$quantity $minutes",
            secondaryText = context.getString(R.string.parking),
            valueText = item.amountFormatted,
            iconId = R.drawable.ic_parking
        )
        viewBinding.detailLayout.addView(this)
    }

    // A description of the form "title, subtitle" is shown on two lines.
    private fun MasterDetailTextView.addTwoLinesItem(data: String?, amountFormatted: String?, iconRes: Int = 0) {
        // With limit 2, only the first comma splits: "Zone fee, Center, North" gives "Zone fee"
        // and "Center, North". A null description yields an empty list, and text without a comma
        // yields one part; both fall through to the single-line branch.
        val amountLines = data?.split(",", limit = TEXT_LINES_SIZE) ?: emptyList()

        if (amountLines.size == TEXT_LINES_SIZE) {
            setData(
                primaryText = amountLines.first().trim(),
                secondaryText = amountLines.last().trim(),
                valueText = amountFormatted,
                iconId = iconRes
            )
        } else {
            setData(
                primaryText = data,
                valueText = amountFormatted,
                iconId = iconRes
            )
        }
        viewBinding.detailLayout.addView(this)
    }

    private fun createPriceView(): MasterDetailTextView {
        // Every row is full width with the same fixed height from a dimension resource, and its
        // content is aligned to the top.
        val height = context.resources.getDimensionPixelSize(R.dimen.price_item_height)
        val layoutParam = LayoutParams(LayoutParams.MATCH_PARENT, height)
        val child = MasterDetailTextView(context)
        child.gravity = Gravity.TOP
        child.layoutParams = layoutParam
        return child
    }

    private fun setTaxes(tripPrice: TripPriceInfo?) {
        // Subtotal and tax rows are shown only when showTaxes is true and hidden otherwise, so a
        // later call with showTaxes false does not leave the previous values showing.
        if (tripPrice?.showTaxes == true) {
            viewBinding.firstValueItem.setVisibility(View.VISIBLE)
            viewBinding.masterDetailText.setVisibility(View.VISIBLE)
            viewBinding.firstValueItem.setValueText(tripPrice.totalNetFormatted)
            viewBinding.masterDetailText.setValueText(tripPrice.totalVatFormatted)
        } else {
            viewBinding.firstValueItem.setVisibility(View.GONE)
            viewBinding.masterDetailText.setVisibility(View.GONE)
        }
    }

    private fun setTotalItem(tripPrice: TripPriceInfo?) {
        // Always written, so a null price sets a null total text rather than keeping the previous
        // total.
        viewBinding.secondValueItem.setValueText(tripPrice?.totalAmountFormatted)
    }

    fun setData(price: TripPriceInfo?) {
        // Clearing first keeps repeated calls from stacking rows from an earlier price. A null
        // price or null item list leaves the list empty, hides the tax rows and clears the total.
        viewBinding.detailLayout.removeAllViews()
        price?.priceItems?.forEach { item ->
            val priceView = createPriceView()
            // Each pair of plain and LTCS variants maps to the same renderer. The packagesUsed
            // flag of the whole price decides the drive and distance labels for every such row.
            when (item.type) {
                PriceItemType.DRIVELTCS, PriceItemType.DRIVE -> priceView.addDriveItem(item, price.packagesUsed)
                PriceItemType.DISTANCELTCS, PriceItemType.DISTANCE -> priceView.addOvermilageItem(item, price.packagesUsed)
                PriceItemType.PARK -> priceView.addParkingItem(item)
                PriceItemType.CAR2GOPACKAGEDURATIONLTCS, PriceItemType.CAR2GOPACKAGEDURATION -> priceView.addPackageItem(item)
                PriceItemType.DISCOUNT_CREDIT -> priceView.addDiscountCreditItem(item)
                PriceItemType.CROSSBORDER, PriceItemType.CROSSBORDERLTCS -> priceView.addTwoLinesItem(item.description, item.amountFormatted, R.drawable.ic_cross_border)
                PriceItemType.INSURANCEPACKLTCS, PriceItemType.INSURANCEPACK -> priceView.addInsuranceLine(item)
                PriceItemType.PROTECTIONLTCS, PriceItemType.PROTECTION -> priceView.addTwoLinesItem(item.description, item.amountFormatted, R.drawable.ic_protection)
                PriceItemType.ZONE, PriceItemType.ZONELTCS -> priceView.addTwoLinesItem(item.description, item.amountFormatted, R.drawable.ic_zone)
                PriceItemType.AIRPORT, PriceItemType.AIRPORTLTCS -> priceView.addTwoLinesItem(item.description, item.amountFormatted, R.drawable.ic_airport)
                PriceItemType.COMFORTPACK, PriceItemType.COMFORTPACKLTCS -> priceView.addTwoLinesItem(item.description, item.amountFormatted, R.drawable.ic_comfort_pack)
                // All four credit-usage types share one icon and the two-line layout.
                PriceItemType.GRANTEDCREDITUSAGE, PriceItemType.GRANTEDCREDITUSAGELTCS, PriceItemType.EARNEDCREDITUSAGE, PriceItemType.EARNEDCREDITUSAGELCTS -> priceView.addTwoLinesItem(item.description, item.amountFormatted, R.drawable.ic_credit_usage)
                else -> priceView.addDefaultItem(item)
            }
        }
        setTaxes(price)
        setTotalItem(price)
    }

    private companion object {
        /**
         * Serves both as the split limit and as the part count that selects the two-line layout.
         */
        private const val TEXT_LINES_SIZE = 2
    }
}
