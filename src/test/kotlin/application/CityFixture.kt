package application

import activity.MainActivity
import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_VPN
import android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED
import app.injection2.ComponentHolder
import backend.CowStandIn
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.example.mobility.R
import communication.serialization.internal.moshi
import cow.driver.incoming.DriverState
import di.component.DaggerApplicationComponent
import io.reactivex.rxjava3.schedulers.Schedulers
import locationstorage.CurrentLocationStorage
import model.testVehicle
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper
import java.io.File
import java.util.Base64

/** An unsigned JWT of the payload, as the sign-in service issues them (the app reads only the payload). */
private fun jwt(payload: String) = "e30." + Base64.getUrlEncoder().encodeToString(payload.toByteArray()) + ".c2ln"

private val refreshToken = jwt("""{"azp":"android"}""")

private fun File.write(path: String, body: String) = resolve(path).apply { parentFile.mkdirs() }.writeText(body)

private fun vehicleList(event: String, vin: String?) =
    """{"eventType":"$event","locationId":1,"connectedVehicles":[""" + (vin?.let {
        """{"id":"$it","plate":"M-AB 1","address":"Main street 1, 80331 City","buildSeries":"i3","fuelType":"ELECTRIC",""" +
            """"hardwareVersion":"HW43","locationId":"1","fuellevel":80,"geoCoordinate":{"latitude":48.1,"longitude":11.5}}"""
    } ?: "") + "]}"

/**
 * The servers' data: the app configuration with one city at the COW stand-in's address (its legal
 * entity 10), no feature toggles, the sign-in service's token for the stored refresh token (a JWT of
 * the driver's), and the city's vehicles that COW sends, the one of [vin].
 */
internal fun File.writeCityWithVehicle(vin: String) {
    write(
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
    write("rest/GET/app/rental/appdata/v1/external/featuretoggles.json", "[]")
    write("rest/GET/app/rental/appdata/v1/customer/whitelisting.json", "[]")
    write(
        "rest/POST/api/customer/auth/realms/c2gcustomer/protocol/openid-connect/token.json",
        """{"access_token":"${jwt("""{"sub":"driver-1","uuid":"customer-1","legal_entity":10}""")}","expires_in":3600,"refresh_token":"$refreshToken"}""",
    )
    write("mqtt/C2G/S2C/1/VEHICLELIST.GZ", vehicleList("CONNECTED_VEHICLES", vin))
    write("mqtt/C2G/S2C/1/STATION_BASED_VEHICLELIST.GZ", vehicleList("STATION_BASED_CONNECTED_VEHICLES", null))
}

/** As the app left it when it last ran: the logged-in user's account; and a validated network. */
internal fun loggedInOnValidatedNetwork(context: Context) {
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
}

/** As the map left it when the app last ran: the COW stand-in's city as the current city. The app's storage, for more. */
internal fun inStandInCity(context: Context) = ReactiveStorage(SharedPreferenceWrapper(context), moshi, Schedulers.trampoline()).also {
    CurrentLocationStorage(it).completablePut(testVehicle().location.copy(vserverMqttUri = "ssl://127.0.0.1:8883")).blockingAwait()
}

/** The status of the vehicle [vin] as COW sends it during a rental (unlocked, in the business area), with [extra] fields. */
internal fun rentedVehicleStatus(vin: String, timestamp: Int, extra: String = "") = """{"timestamp":$timestamp,"vin":"$vin","immobilizerOn":true,""" +
    """"ignitionOn":false,"inBusinessArea":true,"locked":false,"connected":true,"secured":false,"allowUnlockEngine":true$extra}"""

/** COW's customer state for the driver (the JWT's subject): renting the city's vehicle [vin]. */
private fun File.writeDriverRenting(vin: String) = write(
    "mqtt/C2G/P2P/driver-1.GZ",
    """{"eventType":"CUSTOMER_STATE_SYNC","driverState":"TRIP","driver":{"age":30},"usageCorrelationId":"usage-1",""" +
        """"rentedVehicle":"$vin","rentalUuid":"rental-1","rentalStartTimestamp":1,"damages":[],""" +
        """"vehicleCoreData":{"vin":"$vin","numberPlate":"M-AB 1","fuelType":"ELECTRIC","locationId":1,"buildSeries":"i3",""" +
        """"primaryColor":"white","hardwareVersion":"HW43"},"vehicleStatus":${rentedVehicleStatus(vin, 1)}}""",
)

/**
 * The logged-in user in the stand-in city on a validated network, on the servers' stand-ins with their
 * data in [data]: the application started as the launcher does and the main screen open. [test] gets
 * COW's stand-in and the main screen.
 */
internal fun onMainScreenInStandInCity(data: File, test: (CowStandIn, MainActivity) -> Unit) = withStandIns(data) { cow ->
    val context = RuntimeEnvironment.getApplication()
    loggedInOnValidatedNetwork(context)
    inStandInCity(context)
    startApplication()
    ComponentHolder.root.applicationBindings.startupExecutor.submit {}.get()
    test(cow, Robolectric.buildActivity(MainActivity::class.java).setup().get())
}

/**
 * The driver renting the city's vehicle [vin], on the main screen ([onMainScreenInStandInCity]) with its
 * map's camera on the city, once COW's sync of the rental is received. [test] gets COW's stand-in, the
 * main screen and the root component.
 */
internal fun duringRentalOnMainScreen(data: File, vin: String, test: (CowStandIn, MainActivity, DaggerApplicationComponent) -> Unit) {
    data.writeCityWithVehicle(vin)
    data.writeDriverRenting(vin)
    onMainScreenInStandInCity(data) { cow, screen ->
        val root = ComponentHolder.root as DaggerApplicationComponent
        // The map's camera shows the city (in the host the Maps SDK gives the map view no map).
        root.mapViewport.update(LatLngBounds(LatLng(48.0, 11.4), LatLng(48.2, 11.6)), LatLng(48.1, 11.5), 15f)
        assertNotNull(firstWithin(90, root.cowDriverStateRepository.driverState.filter { it == DriverState.TRIP }))
        test(cow, screen, root)
    }
}
