/*
 * Renders the end of rental screen's criterion list on a 411 by 891 dp screen after COW reports
 * two missing soft criteria in a vehicle status event. It then checks that every row's icon,
 * caption and checkbox are shown, have a size, and don't overlap. duringRentalOnMainScreen
 * supplies the rental context and the cow object the event is published on. The test polls the
 * RecyclerView until both rows are laid out before measuring.
 */
package trip.end.ui.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import application.duringRentalOnMainScreen
import application.firstWithin
import application.rentedVehicleStatus
import feature.rental.end.R
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** The end of rental screen's criterion rows, with COW's missing criteria, on a phone-sized screen (its own class: it reads the root component). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w411dp-h891dp")
class SyveFenCriteriaRowsTest {
    /**
     * The data folder handed to duringRentalOnMainScreen; JUnit deletes it after the test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Builds one criterion as JSON text, to be spliced into the list of missing soft criteria
     * below; each one has hasHowTo false and overwritable true.
     */
    private fun criterion(id: String, title: String) =
        """{"id":"$id","title":"$title","iconUrl":"https://127.0.0.1:1/$id.png","hasHowTo":false,"overwritable":true}"""

    @Test
    fun `with two criteria missing, each criterion row's icon, caption and checkbox lie side by side, none over another`() {
        // The main screen's rental view keeps the rented vehicle, whose city the end of rental screen reads.
        duringRentalOnMainScreen(folder.root, "WBY0000000000001") { cow, _, _ ->
            val context = RuntimeEnvironment.getApplication()
            // COW tells of the vehicle's status: two criteria to end the rental are missing.
            val missing = listOf(criterion("CARKEY", "Put the key card back in its holder"), criterion("LIGHTS", "Switch off the lights"))
            // The last argument to rentedVehicleStatus is a JSON fragment starting with a comma
            // that carries the missingSyveFenCriteriaDto field with both criteria.
            cow.publish("C2G/P2P/driver-1.GZ", """{"eventType":"VEHICLE_STATUS","vin":"WBY0000000000001","state":"INUSERENTED",""" +
                """"keyCardHolder":{"vin":"WBY0000000000001","timestamp":2},"vehicleStatus":""" +
                rentedVehicleStatus("WBY0000000000001", 2, ""","missingSyveFenCriteriaDto":{"localizedSoftSyveFenCriteriaDto":[${missing.joinToString(",")}]}""") + "}")
            val screen = Robolectric.buildActivity(SyveFenCriteriaActivity::class.java, SyveFenCriteriaActivity.createIntent(context)).setup().get()
            val list = screen.findViewById<RecyclerView>(R.id.details_fourth_list)!!
            // Polls every 10 ms until the list has two rows and the second one has a height,
            // within the limit of 90 passed to firstWithin.
            firstWithin(90, Observable.interval(10, TimeUnit.MILLISECONDS).filter { list.childCount == 2 && list.getChildAt(1).height > 0 })
            assertEquals(2, list.childCount)
            for (i in 0 until list.childCount) {
                val row = list.getChildAt(i)
                // Each row must contain all three parts; the non-null assertion fails the test if
                // one is missing.
                val parts = listOf(R.id.checkbox_row_icon, R.id.checkbox_row_caption, R.id.checkbox_row_checkbox).map { row.findViewById<View>(it)!! }
                val bounds = parts.map { Rect(it.left, it.top, it.right, it.bottom) }
                // Each part must be shown with a width and height above zero; the failure message
                // lists all three bounds of the row.
                parts.forEach { assertTrue("row $i: $bounds", it.isShown && it.width > 0 && it.height > 0) }
                // Pairs with a < b cover icon and caption, icon and checkbox, and caption and
                // checkbox once each. Rect.intersects needs a strictly positive overlap, so parts
                // that only touch pass; an icon whose right edge is 48 next to a caption whose
                // left edge is 48, for example, does not count as overlapping.
                for (a in bounds.indices) for (b in a + 1 until bounds.size) {
                    assertFalse("row $i: $bounds", Rect.intersects(bounds[a], bounds[b]))
                }
            }
        }
    }
}
