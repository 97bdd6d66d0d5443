package reservation.actions

import activity.HelpActivity
import android.accounts.Account
import android.accounts.AccountManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_VPN
import android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED
import app.injection2.ComponentHolder
import app.terms.AcceptedTermsStorage
import application.firstWithin
import application.startApplication
import application.whenPortFree
import backend.CowStandIn
import backend.RestStandIn
import com.example.mobility.R
import communication.serialization.internal.moshi
import di.component.DaggerApplicationComponent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import locationstorage.CurrentLocationStorage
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
import tnc.data.model.AcceptedTerms
import java.io.File
import java.util.Base64
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReservationActionsTest {
    @get:Rule
    val folder = TemporaryFolder()

    private fun vehicleList(event: String, vin: String?) =
        """{"eventType":"$event","locationId":1,"connectedVehicles":[""" + (vin?.let {
            """{"id":"$it","plate":"M-AB 1","buildSeries":"i3","fuelType":"ELECTRIC","hardwareVersion":"HW43","locationId":"1",""" +
                """"fuellevel":80,"geoCoordinate":{"latitude":48.1,"longitude":11.5}}"""
        } ?: "") + "]}"

    private fun File.write(path: String, body: String) = resolve(path).apply { parentFile.mkdirs() }.writeText(body)

    /** An unsigned JWT of the payload, as the sign-in service issues them (the app reads only the payload). */
    private fun jwt(payload: String) = "e30." + Base64.getUrlEncoder().encodeToString(payload.toByteArray()) + ".c2ln"
    private val refreshToken = jwt("""{"azp":"android"}""")

    @Test
    fun `a reservation request passes the account's vehicle checks and goes on to COW`() {
        // The servers' data: the app configuration with one city at the COW stand-in's address (its
        // legal entity 10), no feature toggles, and the city's vehicles, one of them WBY0000000000007.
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
        // The sign-in service's token for the stored refresh token: a JWT of the driver's.
        data.write(
            "rest/POST/api/customer/auth/realms/c2gcustomer/protocol/openid-connect/token.json",
            """{"access_token":"${jwt("""{"sub":"driver-1","uuid":"customer-1","legal_entity":10}""")}","expires_in":3600,"refresh_token":"$refreshToken"}""",
        )
        data.write("mqtt/C2G/S2C/1/VEHICLELIST.GZ", vehicleList("CONNECTED_VEHICLES", "WBY0000000000007"))
        data.write("mqtt/C2G/S2C/1/STATION_BASED_VEHICLELIST.GZ", vehicleList("STATION_BASED_CONNECTED_VEHICLES", null))
        val rest = whenPortFree { RestStandIn(data).start() }
        val cow = whenPortFree { CowStandIn(data).start() }
        try {
            // As the app left them when it last ran: the logged-in user's account, the current
            // city, and the user's accepted terms of its legal entity.
            val context = RuntimeEnvironment.getApplication()
            val account = Account("driver", context.getString(R.string.account_type))
            AccountManager.get(context).run {
                addAccountExplicitly(account, null, null)
                setAuthToken(account, "refresh-token", refreshToken)
            }
            // On a validated network.
            val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
            val capabilities = ShadowNetworkCapabilities.newInstance().also { caps ->
                listOf(NET_CAPABILITY_INTERNET, NET_CAPABILITY_VALIDATED, NET_CAPABILITY_NOT_VPN).forEach { shadowOf(caps).addCapability(it) }
            }
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
            val storage = ReactiveStorage(SharedPreferenceWrapper(context), moshi, Schedulers.trampoline())
            val city = testVehicle().location.copy(vserverMqttUri = "ssl://127.0.0.1:8883")
            CurrentLocationStorage(storage).completablePut(city).blockingAwait()
            AcceptedTermsStorage(storage).completablePut(AcceptedTerms(setOf(10))).blockingAwait()
            startApplication()
            ComponentHolder.root.applicationBindings.startupExecutor.submit {}.get()
            val root = ComponentHolder.root as DaggerApplicationComponent

            // A started screen connects COW with the user's token, and COW sends the city's
            // vehicles; the screen reserves one.
            Robolectric.buildActivity(HelpActivity::class.java).setup()
            val vehicle = firstWithin(30, root.currentCityVehicles.vehicles.filter { it.isNotEmpty() })!!.single()
            val states = root.reservationActions.reservationStates.test()
            root.reservationActions.reserve(vehicle)

            // The account's checks pass (terms accepted, no account notifications): the request
            // goes to COW, and waits for its answer.
            val requests = Observable.interval(10, TimeUnit.MILLISECONDS).flatMapIterable { cow.received.toList() }
            val (topic, message) = firstWithin(30, requests.filter { it.first.endsWith("/REQUESTBOOKING") })!!
            assertEquals("C2G/C2S/HW43/EU/driver-1/REQUESTBOOKING", topic)
            assertTrue(message, message.contains(""""vin":"WBY0000000000007""""))
            assertEquals(vehicle, states.values().last().reserveRequest?.vehicle)
        } finally {
            cow.stop()
            rest.stop()
        }
    }
}
