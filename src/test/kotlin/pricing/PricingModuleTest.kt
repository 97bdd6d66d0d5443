/*
 * Builds PricingModule's offer selection with the generated Dagger factories the root component
 * uses, fed by in-test objects for session, login, analytics, toggles, location and trips. An
 * OkHttp interceptor answers both the loyalty and the pricing calls. Each test creates a Wiring on
 * a Server with a chosen loyalty answer and starts the loyalty store with onForeground. It waits
 * until tierStorage holds the expected status, then focuses a vehicle and polls the selection
 * states. The recorded offer request bodies show whether the stored tier was sent along.
 */
package pricing

import alvarix.model.CowAccountProfileType
import alvarix.model.CowAccountType
import app.config.AnalyticsTracker
import app.config.FeatureToggles
import app.config.ShortTermAccountsSource
import app.config.VehicleSettingsSource
import app.di.NetworkModule
import app.focus.MapObserverModule
import app.focus.VehicleRelay
import app.info.display.LocaleHelper
import app.location2.CurrentLocationSource
import app.loyalty.di.LoyaltyStorageProvider
import app.loyalty.di.LoyaltyTierApiModule
import app.loyalty.di.LoyaltyTierApiProvider
import app.pricing.SelectedVehicleFlexPriceOffersStore
import app.weblinks.AppModule
import app.weblinks.EnvironmentProvider
import com.google.android.gms.maps.model.LatLng
import communication.api.authenticated.AuthenticatedPreconditionsManager
import communication.dependencies.SessionProvider
import communication.net.AuthenticatedCallWrapper
import communication.serialization.internal.moshi
import firebase.performance.TraceEventListener
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Provider
import location.Region
import location.countries.Country
import location.legalentities.LegalEntity
import loyalty.data.LoyaltyMembershipStatus
import loyalty.data.LoyaltyTierDto
import loyalty.di.LoyaltyModule
import loyalty.di.LoyaltyProviderFactory
import loyalty2.DalnoTraStoreFactory
import model.Location
import model.Vehicle
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import connectivity.AvailableNetworksProvider
import connectivity.NetworkConnectivityProvider
import doze.DozeModeStatusProvider
import android.os.Looper
import org.threeten.bp.ZoneOffset
import payment.data.dto.PaymentType
import pricing.data.ReservedVehiclePricingRepositoryWrapper
import pricing.domain.PriceDisplayState
import pricing.domain.VehiclePricingInteractor
import pricing.flexprice.data.api.ApiModule
import pricing.flexprice.data.api.AuthenticatedFlexPriceApiClientFactory
import prebooking.observe.PrebookingTripSource
import rental.accounts.data.model.Account
import rental.accounts.data.model.AccountPaymentIcon
import rental.accounts.data.model.TorbeRo.ShortTermTorbeRo
import rental.offers2.RentalOffersSourceFactory
import rx.model.Optional
import rx.model.toOptional
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper
import toggle.data.Feature
import vehicle.BuildSeries
import vehicle.Engine
import vehicle.HardwareVersion

/**
 * The offer selection of PricingModule, created by its factories as the root component creates it,
 * with the loyalty status of the logged-in user; the loyalty and pricing APIs answer from the test.
 */
@RunWith(RobolectricTestRunner::class)
class PricingModuleTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Preferences-backed storage shared by the loyalty tier storage and the flex price offers
     * store; the trampoline scheduler runs its work on the calling thread.
     */
    private val storage = ReactiveStorage(SharedPreferenceWrapper(context), moshi, Schedulers.trampoline())
    /**
     * The offers answer in Server is keyed by this same VIN, and vehicle() gives the focused car
     * this VIN.
     */
    private val vin = "WBY0000000000001"

    /** The loyalty API answers [loyaltyCode] with [loyaltyBody]; the pricing API two packages. */
    private class Server(private val loyaltyCode: Int, private val loyaltyBody: String) : Interceptor {
        /**
         * The body of every offers request, decoded as UTF-8, in the order received.
         */
        val offerRequests = mutableListOf<String>()
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // Paths are matched by suffix, so the base URL from the environment does not matter;
            // the loyalty path ends in u-1, the label loggedIn reports.
            val path = request.url.encodedPath
            val (code, body) = when {
                path.endsWith("customer/loyalty-service/customer/u-1") -> loyaltyCode to loyaltyBody
                path.endsWith("pricing/app-gateway/v1/offers") -> {
                    // The offers call must carry a body, since the !! throws otherwise; writeTo
                    // copies it into a Buffer so it can be read as text.
                    offerRequests += Buffer().also { request.body!!.writeTo(it) }.readUtf8()
                    // Two packages, a and b, each priced 9.0 plus 0.3 per minute for 60 minutes;
                    // the tests expect a to be selected first.
                    200 to """{"WBY0000000000001":{"offers":[${offer("a")},${offer("b")}]}}"""
                }
                else -> 404 to "{}"
            }
            // The interceptor never calls chain.proceed, so no request leaves the process;
            // OkHttp's Response.Builder needs request, protocol, code and message before build.
            return Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("")
                .body(body.toResponseBody()).build()
        }

        private fun offer(id: String) = """{"id":"$id","name":"Package $id","description":"","legalDescription":"",
            "price":9.0,"pricePerMinute":0.3,"currency":"EUR","packageDuration":60}"""
    }

    /**
     * Login and user source: enabled is true, and the label u-1 names the customer that the
     * loyalty path expects.
     */
    private val loggedIn = object : VehicleSettingsSource {
        override fun observeEnabled() = Observable.just(true)
        override fun observeNickname() = Observable.just(Optional("Kim"))
        override fun observeMileage() = Observable.just(Optional.empty<Int>())
        override fun observeLabel() = Observable.just(Optional("u-1"))
    }
    /**
     * The session completes at once with a fixed token, so authenticated calls have no session to
     * wait for.
     */
    private val session = object : SessionProvider {
        override fun observeSession() = Completable.complete()
        override fun getSessionToken() = "token"
    }
    /**
     * Analytics events tracked through this tracker; the not-member test expects none.
     */
    private val tracked = mutableListOf<AnalyticsTracker.AnalyticsEvent>()
    private val tracker = object : AnalyticsTracker {
        override fun trackScreen(screenKey: analytics.AnalyticScreens) = Unit
        override fun trackEvents(vararg event: AnalyticsTracker.AnalyticsEvent) { tracked += event }
        override fun trackKey(analyticsKey: String) = Unit
    }
    /**
     * Every feature is off, and no remote config ever arrives.
     */
    private val toggles = object : FeatureToggles {
        override fun getFeatures() = Observable.just(emptySet<Feature>())
        override fun isEnabled(feature: Feature) = Observable.just(false)
        override fun observeEnabled(feature: Feature) = Single.just(false)
        override fun getConfig() = Observable.never<feature.config.FeatureFetchResult>()
    }
    /**
     * No location is ever reported to the flex price client.
     */
    private val noCity = object : CurrentLocationSource {
        override fun observeLastLocation() = Observable.never<Optional<Location>>()
        override fun observeCurrentLocation() = Observable.never<Optional<Location>>()
        override fun observeNewLocation() = Observable.never<Location>()
    }
    private val noTrips = object : PrebookingTripSource {
        override fun refresh() = Unit
        override fun observe() = Observable.just(emptyList<trips.prebooking.data.PrebookingTrip>())
    }
    /**
     * One private account paying by credit card, given below as the single short-term account.
     */
    private val account = Account(7, CowAccountType.OWNER, CowAccountProfileType.PRIVATE, emptyList(), "Private", emptySet(), "p", PaymentType.CREDITCARD, AccountPaymentIcon.VISA, false)
    private val accounts = object : ShortTermAccountsSource {
        override fun observe() = Observable.just(ShortTermTorbeRo.SingleAccount(account).toOptional<ShortTermTorbeRo>())
    }

    /**
     * A car in city 1, whose legal entity is in DE with EUR and region EU; the city lists the
     * car's build series.
     */
    private fun vehicle(): Vehicle {
        val series = BuildSeries("i3", "B", "", "", Engine.ELECTRIC, 4, "i3", 1, HardwareVersion.HW43, "", emptyList(), true, "i3", false, false, false)
        val city = Location(
            1, "City", LegalEntity(10, Country("DE", "EUR", Region.EU)), LatLng(48.1, 11.5), "city", emptyList(),
            ZoneOffset.UTC, "tcp://localhost", emptyList(), listOf(series), emptyList(), emptyList(), emptyList(),
            seriesInfo = emptyList(), reenergizeThresholds = null, isBleCommunicationSupportedForHW43Vehicles = false,
        )
        return Vehicle(city, vin, "M-AB 1", LatLng(48.1, 11.5), "Main street 1", 80, null, null, series,
            imageUrl = null, hardwareVersion = null, driveMinutePrice = null, parkingId = null, transmission = null, rank = null,
            macAddress = null, vehicleCode = null, stationId = null)
    }

    /**
     * Polls for up to 10 s, idling the main looper and sleeping 10 ms per round so background Rx
     * work can post to it. The final assert uses debug() as its message, which each test sets to
     * print states and requests.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(debug(), condition())
    }

    /** The pricing as the root component wires it, on the [server]'s answers. */
    private inner class Wiring(server: Server) {
        // a logged-in user on a validated network: the authenticated calls go out at once
        private val connectivity = context.getSystemService(ConnectivityManager::class.java)!!.let { manager ->
            val capabilities = ShadowNetworkCapabilities.newInstance().also { caps ->
                listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED, NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                    .forEach { shadowOf(caps).addCapability(it) }
            }
            // Robolectric applies these capabilities to the manager's active network before the
            // connectivity provider is built from the context.
            shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
            NetworkConnectivityProvider(DozeModeStatusProvider(context), AvailableNetworksProvider(context))
        }
        /**
         * The only interceptor is Server, so it answers every Retrofit call; the environment comes
         * from AppModule.
         */
        private val retrofit = NetworkModule().provideRetrofit(
            OkHttpClient.Builder().addInterceptor(server).build(), EnvironmentProvider.provideEnvironment(AppModule()),
        )
        /**
         * The same Retrofit goes into both Retrofit parameters, and the authenticated wrapper is
         * built on the session and connectivity above, with Schedulers.computation.
         */
        private val apiCallLogger = NetworkModule().provideApiCallWrapper(
            retrofit, retrofit, AuthenticatedCallWrapper(AuthenticatedPreconditionsManager(session, connectivity, Schedulers.computation())),
        )
        /**
         * User-property analytics with a tracker that drops everything; the two trailing lambdas
         * throw if called, so the tests rely on them never being invoked.
         */
        private val userAnalyticsProperties = firebase.analytics.UserAnalyticsPropertiesSuperVisor(
            analytics.Analytics(
                object : analytics.AnalyticsTracker {
                    override fun trackScreen(screenName: String, vararg pairs: Pair<String, Any>) = Unit
                    override fun trackEvent(eventName: String, vararg pairs: Pair<String, Any>) = Unit
                },
                security.DigestHasher(),
            ),
            loggedIn,
            object : app.config.PersonalDataRepository {
                override fun loadPersonalData() = Observable.never<Optional<account.PersonalData>>()
                override fun savePersonalData(personalData: account.PersonalData) = Completable.never()
                override fun observe() = Observable.never<account.PersonalData>()
            },
            { error("not started") }, { error("not started") },
        )
        /**
         * Tier storage on the shared ReactiveStorage; after onForeground, the tests read the
         * loyalty status from it with observeStatus.
         */
        val tierStorage = LoyaltyStorageProvider.create(Provider { storage }).get()
        /**
         * The loyalty store, built by its factory from the login source, the API wrapper, the tier
         * API, the storage, the tracker and the user properties. Tests start it with onForeground
         * and stop it with onBackground.
         */
        val store = DalnoTraStoreFactory.create(
            Provider { loggedIn },
            Provider { apiCallLogger },
            LoyaltyTierApiProvider.create(LoyaltyTierApiModule(), Provider { apiCallLogger }),
            Provider { tierStorage },
            Provider { tracker },
            Provider { userAnalyticsProperties },
        ).get()
        private val module = PricingModule()
        /**
         * Focus relay: focus() writes the car into it.
         */
        private val focused = MapObserverModule().provideVehicleObserver(VehicleRelay())
        /**
         * Stored offers for the selected vehicle, with login always true, kept in the same
         * ReactiveStorage.
         */
        private val stored = VehiclePricingInteractor(
            object : app.webview.login.LoginStateObservable { override fun observe() = Observable.just(true) },
            ReservedVehiclePricingRepositoryWrapper(SelectedVehicleFlexPriceOffersStore(storage)),
        )
        /**
         * Pricing as the root component builds it. Its fresh offers come from a RentalOffersSource
         * that combines the toggles, the authenticated flex price client and the loyalty provider
         * over the store, which is how the stored tier can reach the offer request.
         */
        private val pricing = PricingModule_PricingFactory.create(
            module, Provider { loggedIn }, Provider { accounts }, Provider { focused }, Provider { stored }, Provider { noTrips },
            PricingModule_FreshPricingFactory.create(
                module,
                RentalOffersSourceFactory.create(
                    Provider { toggles },
                    AuthenticatedFlexPriceApiClientFactory.create(
                        Provider { ApiModule().provideApi(apiCallLogger) }, Provider { apiCallLogger },
                        Provider { noCity }, Provider { LocaleHelper(context) }, Provider { TraceEventListener() },
                    ),
                    LoyaltyProviderFactory.create(LoyaltyModule(), Provider { store }),
                ),
            ),
        )
        /**
         * The actions the tests use: observe() for display states and selectOffer to change the
         * package.
         */
        val selection = PricingModule_PricingActionsFactory.create(module, pricing, Provider { stored }).get()

        fun focus(vehicle: Vehicle) = focused.setSelectedVehicle(vehicle.toOptional())
    }

    /**
     * Failure message for awaitUntil; each test replaces it once states exist.
     */
    var debug: () -> String = { "" }
    /**
     * Null until the last state is a Display, so awaitUntil keeps polling through other states.
     */
    private fun displayed(states: io.reactivex.rxjava3.observers.TestObserver<PriceDisplayState>) =
        (states.values().last() as? PriceDisplayState.Display)?.rentalOffers?.selectedOffer?.id

    @Test
    fun `the member's tier, loaded on the foreground, goes with the offer request, and the selection follows the user`() {
        // Loyalty answers 200 with tier GOLD and 120 points.
        val server = Server(200, """{"points":120,"tier":"GOLD","tierExpirationDate":"2027-01-31"}""")
        val wiring = Wiring(server)
        wiring.store.onForeground()
        val tier = LoyaltyTierDto(120, "GOLD", "2027-01-31")
        // The store has saved a member status with the same points, tier and expiry that the
        // server returned.
        awaitUntil { wiring.tierStorage.observeStatus().blockingFirst().value == LoyaltyMembershipStatus.Member(tier) }

        // Observed only after the tier is stored; single() below also fails unless exactly one
        // offers request went out.
        val states = wiring.selection.observe().test()
        debug = { "${states.values()} ${server.offerRequests}" }
        wiring.focus(vehicle())
        awaitUntil { displayed(states) == "a" }
        // The request body names the GOLD tier under loyalty_tier.
        assertTrue(server.offerRequests.single(), server.offerRequests.single().contains("\"loyalty_tier\":\"GOLD\""))

        // The second package from the same answer becomes the displayed one.
        wiring.selection.selectOffer("b")
        awaitUntil { displayed(states) == "b" }
        wiring.store.onBackground()
    }

    @Test
    fun `a customer the loyalty API does not know is stored as no member, and the offers are asked without a tier`() {
        // The loyalty path answers 404, as for a customer it does not know.
        val server = Server(404, "{}")
        val wiring = Wiring(server)
        wiring.store.onForeground()
        // A 404 ends as NotMember in the tier storage and, as checked next, tracks no analytics
        // event.
        awaitUntil { wiring.tierStorage.observeStatus().blockingFirst().value == LoyaltyMembershipStatus.NotMember }
        assertEquals(emptyList<AnalyticsTracker.AnalyticsEvent>(), tracked)

        val states = wiring.selection.observe().test()
        debug = { "${states.values()} ${server.offerRequests}" }
        wiring.focus(vehicle())
        awaitUntil { displayed(states) == "a" }
        // With no tier, the single offers request has no loyalty_tier key at all.
        assertTrue(server.offerRequests.single(), !server.offerRequests.single().contains("loyalty_tier"))
        wiring.store.onBackground()
    }
}
