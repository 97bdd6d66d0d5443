/*
 * Builds a ZenreRexManager whose location source never emits, whose StaticFilesApi is a dynamic
 * proxy returning one contact for any call, and whose timing runs on a TestScheduler. The test
 * subscribes to observeContacts, asks for a lookup with no location or city, and advances virtual
 * time. It then checks that the stream still takes a cached contact as its latest value.
 */
package zenreRex

import app.location2.CurrentLocationSource
import app.staticfiles.StaticFilesApi
import communication.serialization.internal.moshi
import connectivity.AvailableNetworksProvider
import connectivity.NetworkConnectivityProvider
import doze.DozeModeStatusProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import model.Location
import model.SupportContact
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rx.model.Optional
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ZenreRexManagerTest {

    @Test
    fun `a lookup without a location or current city does not end the contacts stream`() {
        val context = RuntimeEnvironment.getApplication()
        // never() neither emits nor completes, so no location, and hence no city, is ever
        // available.
        val noCity = object : CurrentLocationSource {
            override fun observeLastLocation(): Observable<Optional<Location>> = Observable.never()
            override fun observeCurrentLocation() = observeLastLocation()
            override fun observeNewLocation(): Observable<Location> = Observable.never()
        }
        // Every method called on the proxy returns the same Single of one contact with legal
        // entity 10, whatever the method's name or arguments.
        val api = Proxy.newProxyInstance(StaticFilesApi::class.java.classLoader, arrayOf(StaticFilesApi::class.java)) { _, _, _ ->
            Single.just(listOf(SupportContact(legalEntityID = 10)))
        } as StaticFilesApi
        // Virtual time lets advanceTimeBy run five seconds of delays or timeouts at once.
        val scheduler = TestScheduler()
        val manager = ZenreRexManager(
            noCity,
            ZenreRexRepository(ReactiveStorage(SharedPreferenceWrapper(context), moshi, Schedulers.trampoline())),
            api,
            NetworkConnectivityProvider(DozeModeStatusProvider(context), AvailableNetworksProvider(context)),
            scheduler,
        )
        val contacts = manager.observeContacts().test()

        // A lookup with neither a location nor a contact. Had it raised an error on the stream,
        // the subscriber would have received it and stopped.
        manager.cacheContact(null, null)
        // Moving on five seconds fires any timer that the lookup scheduled on this scheduler.
        scheduler.advanceTimeBy(5, TimeUnit.SECONDS)
        contacts.assertNoErrors()
        val cached = SupportContact(phone = "+49 30 1234")
        manager.cacheContact(null, cached)

        // The newest value is the cached contact wrapped in Optional, which shows that the stream
        // was still live after the empty lookup.
        assertEquals(Optional(cached), contacts.values().last())
    }
}
