/*
 * Checks how toViewItems turns an ExtrasView's categories into the rows of the extras selector
 * list. The helpers build extras that share one body text and carry euro prices, plus a
 * single-choice insurance category with a free extra and a paid one. With insurance alone, the
 * rows are the insurance header and then one row per extra, with each price divided by the view's
 * first argument. With a multiple-selection category first, the rows are the general extras
 * header, its rows, a title for the single-choice group and then that group's rows. An empty
 * category list gives no rows.
 */
package rental.tordavan.extras.ui

import extras.ExtrasView
import feature.trip.configuration.R
import java.util.Currency
import model.Amount
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pricing.data.BookableExtra
import pricing.data.Icon
import pricing.data.MultipleSelectionExtrasCategory
import pricing.data.SingleSelectionExtrasCategory
import rental.tordavan.extras.data.ExtrasBodyText
import rental.tordavan.extras.ui.ExtrasSelectorActivity.Companion.toViewItems

/** The rows the extras selector shows for the categories of an offer. */
@RunWith(RobolectricTestRunner::class)
class ExtrasViewItemsTest {
    private val euro = Currency.getInstance("EUR")
    private val body = listOf(ExtrasBodyText.CheckedText("Glass covered"))

    /**
     * The id is reused as the name suffix, so extra 5 is "Extra 5", and every extra gets the same
     * body list.
     */
    private fun extra(id: Int, icon: Icon, price: Double) = BookableExtra(id, "Extra $id", "", body, icon, Amount(price, euro))

    /**
     * The selected argument is the id of the chosen extra: 2 picks the paid SHIELD_PLUS extra and
     * 1 picks the free SHIELD extra.
     */
    private fun insurance(selected: Int) = SingleSelectionExtrasCategory(
        "insurance", "Protection", selected, 1, listOf(extra(1, Icon.SHIELD, 0.0), extra(2, Icon.SHIELD_PLUS, 30.0)),
    )

    @Test
    fun `insurance alone gets the insurance header and radio rows without a group title, prices spread over the days`() {
        // With 3 as the first argument, the paid extra's 30.0 becomes a row price of 10.0, because
        // 30.0 / 3 = 10.0, and the full 30.0 is shown as the total.
        val rows = ExtrasView(3, listOf(insurance(selected = 2))).toViewItems()

        assertEquals(
            listOf(
                ExtrasListItem.Header(R.string.extras_insurance_header_title, R.string.extras_insurance_header_description, R.drawable.extras_insurance_header_image),
                // a free extra keeps its price and shows no total
                ExtrasListItem.SelectableExtrasItem(1, R.drawable.ic_shield, "Extra 1", body, Amount(0.0, euro).toString(), false, true, null, false),
                ExtrasListItem.SelectableExtrasItem(2, R.drawable.ic_shield_plus, "Extra 2", body, Amount(10.0, euro).toString(), true, true, Amount(30.0, euro).toString(), true),
            ),
            rows,
        )
    }

    @Test
    fun `other extras get the extras header, check box rows and a title for each single choice group`() {
        val extras = MultipleSelectionExtrasCategory(setOf(5), listOf(extra(5, Icon.NEW, 4.0), extra(6, Icon.CROSSBORDER_ARROWS, 8.0)))
        // The multiple-selection category comes first, and the header is the general extras one
        // even though an insurance category follows it.
        val rows = ExtrasView(1, listOf(extras, insurance(selected = 1))).toViewItems()

        assertEquals(ExtrasListItem.Header(R.string.extras_header_title, R.string.extras_header_description, R.drawable.extras_header_image), rows[0])
        // Only 5 is in the selection set, so the row for extra 5 is selected and the row for extra
        // 6 is not.
        assertEquals(listOf(true, false), rows.subList(1, 3).map { (it as ExtrasListItem.SelectableExtrasItem).isSelected })
        assertEquals(listOf(true, true), rows.subList(1, 3).map { (it as ExtrasListItem.SelectableExtrasItem).isCheckbox })
        // The group's title comes from the category's title and sits between the check box rows
        // and the insurance rows. When insurance is alone, no such title appears.
        assertEquals(ExtrasListItem.Title("Protection"), rows[3])
        assertEquals(listOf(1, 2), rows.drop(4).map { (it as ExtrasListItem.SelectableExtrasItem).id })
        // An empty category list yields no header either.
        assertEquals(emptyList<ExtrasListItem>(), ExtrasView(1, emptyList()).toViewItems())
    }
}
