/*
 * Checks MarkerGasStationProvider's output for two gas stations 0.001 degrees apart. The program
 * is started for a logged-in user in a city, and a GasStationPanel on a started screen supplies
 * the focus interactor. The provider gets a ParkingInfoSource that emits only the two stations, a
 * MapStateSource backed by subjects the test controls, and a trampoline scheduler. Every list it
 * emits is collected. The test first expects one cluster of size 2, then, after zooming in and
 * focusing lake, both stations as actual markers with only lake selected.
 */
package map.marker.gasstation.domain

import activity.HelpActivity
import android.os.Looper
import app.config.ParkingInfoSource
import app.injection2.ComponentHolder
import application.inStandInCity
import application.loggedInOnValidatedNetwork
import application.startApplication
import application.withStandIns
import application.writeCityWithVehicle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import di.component.activityComponent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import map.Viewport
import map.focus.GasStationSelected
import map.markers.MapItem
import map.panel.ui.gasstation.GasStationPanel
import model.GasStation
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
import ui.contracts.MapStateSource
import java.util.Collections

/** The gas stations' marker layer: clustered when zoomed out, one marker a station (the focused one selected) when zoomed in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GasStationMarkersTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun `zoomed out two near stations are one cluster, zoomed in each is a marker and the focused one is selected`() {
        val data = folder.root
        data.writeCityWithVehicle("WBY0000000000007")
        withStandIns(data) {
            val context = RuntimeEnvironment.getApplication()
            loggedInOnValidatedNetwork(context)
            inStandInCity(context)
            startApplication()
            ComponentHolder.root.applicationBindings.startupExecutor.submit {}.get()
            // The program's focus, as the map's views hold it.
            val controller = Robolectric.buildActivity(HelpActivity::class.java).create()
            controller.get().activityComponent()
            val panel = GasStationPanel(controller.get())
            controller.get().setContentView(panel)
            controller.start().resume()
            val focus = panel.focusChangeInteractor

            val park = GasStation("1", "Park", LatLng(48.100, 11.500), "SHELL")
            val lake = GasStation("2", "Lake", LatLng(48.101, 11.501), "SHELL")
            val bounds = LatLngBounds(LatLng(48.0, 11.4), LatLng(48.2, 11.6))
            // One subject answers both the map position and the map mode, starting at zoom 8 over
            // a 0.2 by 0.2 degree box.
            val viewport = BehaviorSubject.createDefault(Viewport(bounds, LatLng(48.1, 11.5), 8f))
            val zoomedOut = BehaviorSubject.createDefault(true)
            val provider = MarkerGasStationProvider(
                object : ParkingInfoSource {
                    // The parkspot streams never emit, so only the gas stations reach the
                    // provider.
                    override val parkspots = Observable.never<List<model.Daltemex>>()
                    override val gasStations = Observable.just(listOf(park, lake))
                    override val nearbyParkspots = Observable.never<List<model.Daltemex>>()
                },
                focus,
                object : MapStateSource {
                    override fun observeMapPosition() = viewport
                    override fun observeMapMode() = viewport
                    override fun observeZoomedOut() = zoomedOut
                },
                Schedulers.trampoline(),
            )
            // Every marker list the layer emits (the program may drop the focus again later, as its own
            // gas station list does not hold these stations).
            val emitted = Collections.synchronizedList(mutableListOf<List<MapItem>>())
            provider.markerStations().subscribe { emitted += it }
            // Polls for up to 30 seconds, running main-looper work, until any list emitted so far
            // passes the check. The list is read under its own lock, as a synchronized list
            // requires for iteration, because emissions may come from another thread.
            fun emittedOne(check: (List<MapItem>) -> Boolean): Boolean {
                val deadline = System.currentTimeMillis() + 30_000
                while (System.currentTimeMillis() < deadline) {
                    shadowOf(Looper.getMainLooper()).idle()
                    if (synchronized(emitted) { emitted.any(check) }) return true
                    Thread.sleep(20)
                }
                return false
            }

            // Zoomed out, the list must hold only one item: a Clustered item of size 2.
            assertTrue(emittedOne { (it.singleOrNull() as? MapItem.Clustered)?.size == 2 })

            // The zoom to 16, the zoomed-out flag and the focus change are pushed one after
            // another. Because any list emitted so far counts, the check below passes once a
            // single list shows both stations as actual markers.
            viewport.onNext(Viewport(bounds, LatLng(48.1, 11.5), 16f))
            zoomedOut.onNext(false)
            focus.setFocus(GasStationSelected(lake))
            // The boolean in MapItem.Actual is true only for the focused station, lake.
            assertTrue(emittedOne { it.toSet() == setOf(MapItem.Actual(park, false), MapItem.Actual(lake, true)) })
        }
    }
}
