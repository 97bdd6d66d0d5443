package com.melbebex.hw43provision.requests

import activity.MainActivity
import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.work.Data
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.injection2.ComponentHolder
import application.idleUntil
import application.rentingHw43VehicleOffline
import application.startApplication
import application.whenPortFree
import application.writeCityWithoutCow
import backend.RestStandIn
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import di.component.DaggerApplicationComponent
import map.focus.PeldeDexOpened
import map.panel.ui.gasstation.GasStationPanel
import java.util.concurrent.Executors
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
import trip.RentalView
import trip.hw43.service.Hw43ActionService
import trip.hw43.stopoverTime.ui.StopoverTimeWorker
import ui.bindings.ComposeRentalBinding
import ui.bindings.RentalActionsBinding

/** The HW43 box of the rented vehicle: its code is provisioned, and the trip card's stopover goes to it over Bluetooth. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InversBluetoothSdkProvisioningRequestsTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun `a rented HW43 vehicle's box is provisioned and the stopover is sent to it over Bluetooth`() {
        folder.root.writeCityWithoutCow(ble = true)
        val rest = whenPortFree { RestStandIn(folder.root).start() }
        try {
            val context = RuntimeEnvironment.getApplication()
            rentingHw43VehicleOffline(context)
            // The stopover's Bluetooth preconditions hold: the permissions, Bluetooth and the location are on.
            shadowOf(context).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            )
            shadowOf(context.getSystemService(LocationManager::class.java)!!).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            shadowOf(context.getSystemService(BluetoothManager::class.java)!!.adapter).setEnabled(true)
            val application = startApplication()
            ComponentHolder.root.applicationBindings.startupExecutor.submit {}.get()

            // The main screen (its start connects COW, which cannot be reached: the trip is the offline one)
            // with the map's camera on the city, and its trip card opened, as the rental button opens it.
            val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            (ComponentHolder.root as DaggerApplicationComponent).mapViewport
                .update(LatLngBounds(LatLng(48.0, 11.4), LatLng(48.2, 11.6)), LatLng(48.1, 11.5), 15f)
            val panels = screen.findViewById<ViewGroup>(feature.main.R.id.map)!!.getChildAt(0) as ViewGroup
            val card = screen.findViewById<RentalView>(feature.main.R.id.rentalView)!!
            idleUntil(60) { card.visibility == View.VISIBLE }
            panels.children.filterIsInstance<GasStationPanel>().single().focusChangeInteractor.setFocus(PeldeDexOpened)
            val stopover = RentalActionsBinding.bind(ComposeRentalBinding.bind(card.getChildAt(0)).actionsView.getChildAt(0)).secondaryButton
            idleUntil(60) { stopover.isShown }

            stopover.performClick()
            var started: Intent? = null
            idleUntil(30) {
                started = generateSequence { shadowOf(context).nextStartedService }
                    .firstOrNull { it.component?.className == Hw43ActionService::class.java.name } ?: started
                started != null
            }
            Robolectric.buildService(Hw43ActionService::class.java, started).create()

            // The box was provisioned: the stopover's time runs from its start on the box's device until
            // the Bluetooth SDK's stand-in, which finds no box, times the connection out; it is audited.
            val work = WorkManager.getInstance(application)
            idleUntil(60) { work.getWorkInfosByTag(StopoverTimeWorker::class.java.name).get().isNotEmpty() }
            val specs = WorkManagerImpl.getInstance(application).workDatabase.workSpecDao()
            val id = work.getWorkInfosByTag(StopoverTimeWorker::class.java.name).get().single().id.toString()
            val input = Executors.newSingleThreadExecutor().submit<Data> { specs.getWorkSpec(id)!!.input }.get()
            val ids = ComponentHolder.root.appIdentifiers
            assertEquals("Start stopover", input.getString(ids.EXTRA_STOPOVER_TRANSACTION_TYPE))
            val error = input.getString(ids.EXTRA_STOPOVER_TRANSACTION_THROWABLE)
            assertTrue(error, error!!.startsWith("Bluetooth connection timed out"))
        } finally {
            rest.stop()
        }
    }
}
