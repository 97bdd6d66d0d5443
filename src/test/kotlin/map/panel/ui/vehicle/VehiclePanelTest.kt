package map.panel.ui.vehicle

import activity.HelpActivity
import android.accounts.Account
import android.accounts.AccountManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_VPN
import android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.injection2.ComponentHolder
import application.firstWithin
import application.startApplication
import backend.CowStandIn
import backend.RestStandIn
import com.example.mobility.R
import communication.serialization.internal.moshi
import di.component.DaggerApplicationComponent
import di.component.activityComponent
import io.reactivex.rxjava3.schedulers.Schedulers
import locationstorage.CurrentLocationStorage
import map.focus.VehicleSelected
import map.panel.ui.vehicle.reserved.bubbles.BlinkiBlinkiBubble
import model.testVehicle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper
import java.io.File
import java.util.Base64

/** The map's vehicle panel, as the main screen's layout creates it, on the vehicles that COW sends. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VehiclePanelTest {
    @get:Rule
    val folder = TemporaryFolder()

    private fun File.write(path: String, body: String) = resolve(path).apply { parentFile.mkdirs() }.writeText(body)

    private fun jwt(payload: String) = "e30." + Base64.getUrlEncoder().encodeToString(payload.toByteArray()) + ".c2ln"

    @Test
    fun `selecting a vehicle on the map opens its panel with the vehicle's name, number plate and address`() {
        // The servers' data: one city at the COW stand-in's address, and its vehicles.
        val data = folder.root
        data.write(
            "rest/GET/app/rental/appdata/v6/external/configurations.json",
            """{"config":{"buildSeries":[{"buildSeriesId":"i3","brandName":"B","brandIconUrl":"i","pinImageUrl":"p","engineType":"ED",
            "seating":4,"vehicleName":"i3","priority":1,"hardwareVersion":"HW43","imageUrl":"img","howTo":[],"blinkable":true,
            "convertible":false,"cloudboxxCanBeBlockedByKey":false,"shouldRemapCloudboxxCentralLockStatus":false}]},
            "locations":[{"locationId":1,"locationName":"City","isoCountry":"DE","vserverMqttUri":"ssl://127.0.0.1:8883",
            "mapSection":{"center":{"latitude":48.1,"longitude":11.5}},"legalEntityId":10,"defaultLocationAlias":"city",
            "locationAliases":["city"],"activeVehicleFilters":null,"reservationCancelReasons":null,"region":"eu",
            "customerChargingAllowed":true,"currency":"EUR","rssi":0,"rewards":null,"timeZone":"Europe/Berlin",
            "bleCommunicationSupportedForHW43Vehicles":false}]}""",
        )
        data.write("rest/GET/app/rental/appdata/v1/external/featuretoggles.json", "[]")
        data.write("rest/GET/app/rental/appdata/v1/customer/whitelisting.json", "[]")
        val refreshToken = jwt("""{"azp":"android"}""")
        data.write(
            "rest/POST/api/customer/auth/realms/c2gcustomer/protocol/openid-connect/token.json",
            """{"access_token":"${jwt("""{"sub":"driver-1","uuid":"customer-1","legal_entity":10}""")}","expires_in":3600,"refresh_token":"$refreshToken"}""",
        )
        data.write(
            "mqtt/C2G/S2C/1/VEHICLELIST.GZ",
            """{"eventType":"CONNECTED_VEHICLES","locationId":1,"connectedVehicles":[{"id":"WBY0000000000007","plate":"M-AB 7",
            "address":"Main street 7, 80331 City","buildSeries":"i3","fuelType":"ELECTRIC","hardwareVersion":"HW43","locationId":"1",
            "fuellevel":80,"geoCoordinate":{"latitude":48.1,"longitude":11.5}}]}""",
        )
        data.write("mqtt/C2G/S2C/1/STATION_BASED_VEHICLELIST.GZ", """{"eventType":"STATION_BASED_CONNECTED_VEHICLES","locationId":1,"connectedVehicles":[]}""")
        val rest = RestStandIn(data).start()
        val cow = CowStandIn(data).start()
        try {
            // The logged-in user in the current city, on a validated network.
            val context = RuntimeEnvironment.getApplication()
            AccountManager.get(context).run {
                val account = Account("driver", context.getString(R.string.account_type))
                addAccountExplicitly(account, null, null)
                setAuthToken(account, "refresh-token", refreshToken)
            }
            val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
            val capabilities = ShadowNetworkCapabilities.newInstance().also { caps ->
                listOf(NET_CAPABILITY_INTERNET, NET_CAPABILITY_VALIDATED, NET_CAPABILITY_NOT_VPN).forEach { shadowOf(caps).addCapability(it) }
            }
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
            val storage = ReactiveStorage(SharedPreferenceWrapper(context), moshi, Schedulers.trampoline())
            CurrentLocationStorage(storage).completablePut(testVehicle().location.copy(vserverMqttUri = "ssl://127.0.0.1:8883")).blockingAwait()
            startApplication()
            ComponentHolder.root.applicationBindings.startupExecutor.submit {}.get()
            val root = ComponentHolder.root as DaggerApplicationComponent

            // A screen of the program hosts the panel, created before the screen starts as the main
            // screen's layout creates it; COW sends the city's vehicles.
            val controller = Robolectric.buildActivity(HelpActivity::class.java).create()
            val activity = controller.get()
            activity.activityComponent()
            val panel = VehiclePanel(activity)
            activity.setContentView(panel)
            controller.start().resume()
            val vehicle = firstWithin(30, root.currentCityVehicles.vehicles.filter { it.isNotEmpty() })!!.single()

            // The map's selection goes through the program's focus, which a view of the panel holds.
            panel.findViewById<BlinkiBlinkiBubble>(feature.map.vehiclepanel.R.id.blinki_blinki_bubble)!!.focusChangeInteractor
                .setFocus(VehicleSelected(vehicle))
            val plate = panel.findViewById<TextView>(feature.map.vehiclepanel.R.id.package_selector_price_text)!!
            val deadline = System.currentTimeMillis() + 30_000
            while (plate.text.isEmpty() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }

            assertEquals("M-AB 7", plate.text.toString())
            assertEquals("B i3", panel.findViewById<TextView>(feature.map.vehiclepanel.R.id.package_selector_title_text)!!.text.toString())
            assertEquals(View.VISIBLE, panel.findViewById<View>(feature.map.vehiclepanel.R.id.non_reserved_panel)!!.visibility)
            assertTrue(textsOf(panel).toString(), "Main street 7" in textsOf(panel))
        } finally {
            cow.stop()
            rest.stop()
        }
    }

    private fun textsOf(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
