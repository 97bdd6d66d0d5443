/*
 * Opens TordaVanActivity with the intent that WebFlowNavigator builds for a TordaVan destination.
 * It checks that the configuration view's restoration state holds the vehicle passed in, matched
 * by VIN, and that back finishes the screen. vehicle() assembles a Vehicle in one city whose build
 * series uses hardware HW43. The account and host activity are only used to build the intent.
 */
package rental.tordavan.ui

import alvarix.model.CowAccountProfileType
import alvarix.model.CowAccountType
import app.injection2.ComponentHolder
import com.example.mobility.R
import com.google.android.gms.maps.model.LatLng
import flow.WebFlowNavigator
import location.Region
import location.countries.Country
import location.legalentities.LegalEntity
import model.Location
import model.Vehicle
import navigation2.Navigator2.Destination
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.ZoneOffset
import payment.data.dto.PaymentType
import rental.accounts.data.model.Account
import rental.accounts.data.model.AccountPaymentIcon
import rental.accounts.data.model.TorbeRo.ShortTermTorbeRo
import rental.tordavan.ui.view.TordaVanView
import vehicle.BuildSeries
import vehicle.Engine
import vehicle.HardwareVersion
import webview.CustomTabLauncher

/** The trip configuration screen, opened with the intent of the rental button (Navigator2's TordaVan). */
@RunWith(RobolectricTestRunner::class)
class TordaVanActivityTest {

    /**
     * The same HW43 build series is placed in the city's series list and on the vehicle itself.
     * The VIN built here is the value asserted later.
     */
    private fun vehicle(): Vehicle {
        val series = BuildSeries("i3", "B", "", "", Engine.ELECTRIC, 4, "i3", 1, HardwareVersion.HW43, "", emptyList(), true, "i3", false, false, false)
        // The city has legal entity 10 in country "DE" with "EUR", the first declared Region and a
        // UTC zone. Named arguments fill its remaining lists and flags.
        val city = Location(
            1, "City", LegalEntity(10, Country("DE", "EUR", Region.values().first())), LatLng(48.1, 11.5), "city", emptyList(),
            ZoneOffset.UTC, "tcp://localhost", emptyList(), listOf(series), emptyList(), emptyList(), emptyList(),
            seriesInfo = emptyList(), reenergizeThresholds = null, isBleCommunicationSupportedForHW43Vehicles = false,
        )
        // The vehicle sits at the city's coordinates and repeats HW43 as its hardware version. All
        // optional fields are null.
        return Vehicle(city, "WBY0000000000001", "M-AB 1", LatLng(48.1, 11.5), "Main street 1", 80, null, null, series,
            imageUrl = null, hardwareVersion = HardwareVersion.HW43, driveMinutePrice = null, parkingId = null, transmission = null, rank = null,
            macAddress = null, vehicleCode = null, stationId = null)
    }

    @Test
    fun `the rental button's intent opens the vehicle's configuration, and back closes it`() {
        val account = Account(7, CowAccountType.OWNER, CowAccountProfileType.PRIVATE, emptyList(), "Private", emptySet(), "p", PaymentType.CREDITCARD, AccountPaymentIcon.VISA, false)
        // The host only gives the navigator a context for building the intent. The intent is not
        // launched from it.
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val navigator = WebFlowNavigator(host, ComponentHolder.root.applicationBindings.flowIntents, dagger.Lazy { CustomTabLauncher(host) })
        val intent = navigator.createIntent(Destination.TordaVan(vehicle(), ShortTermTorbeRo.SingleAccount(account), true))

        // setup() takes the screen through create, start and resume before the view is read.
        val screen = Robolectric.buildActivity(TordaVanActivity::class.java, intent).setup().get()

        // The !! operators make a missing view or a null restoration state fail the test. Only the
        // vehicle's VIN is compared.
        assertTrue(screen.findViewById<TordaVanView>(R.id.configurationView)!!.getStateForRestoration()!!.vehicle.vin == "WBY0000000000001")
        // Back goes through the dispatcher, so any callback the screen registered runs before the
        // finishing check.
        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.isFinishing)
    }
}
