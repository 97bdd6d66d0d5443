/*
 * Runs one round of `LocationRetrieveService` with fine location granted and GPS enabled: the
 * service is created and started, then a GPS fix is simulated. The test checks that the service
 * stops itself, stores a reference area near the fix, and sets an alarm aimed at
 * `LocationUpdateCaller`. Asking for updates again right away must leave no pending job.
 */
package com.ibm.mce.sdk.location

import android.Manifest
import android.app.AlarmManager
import android.app.job.JobScheduler
import android.content.Context
import android.location.Location
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.location.LocationManager

@RunWith(RobolectricTestRunner::class)
class LocationRetrieveServiceTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun `a round takes the preferred provider's fix, keeps a reference area around it and schedules the next round`() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        // Starts the service with flags 0 and start id 1.
        val controller = Robolectric.buildService(LocationRetrieveService::class.java).create().startCommand(0, 1)
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 48.137
            longitude = 11.575
            // The fix is stamped with the current time, so it reads as fresh.
            time = System.currentTimeMillis()
        }
        shadowOf(locations).simulateLocation(fix)
        // The idle delivers the fix and lets the service finish its round.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
        val area = LocationPreferences.getCurrentRefArea(context)
        assertNotNull(area)
        // the area is centred near the fix: moved by at most 5 % of its radius
        assertTrue(area.location.distanceTo(fix) <= area.radius * 0.05f + 1)
        val alarms = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The next alarm's `PendingIntent` wraps an intent whose component is
        // `LocationUpdateCaller`.
        assertEquals(LocationUpdateCaller::class.java.name,
            shadowOf(shadowOf(alarms).nextScheduledAlarm!!.operation).savedIntent.component!!.className)

        // the next round is not due before the responsiveness interval has passed
        LocationRetrieveService.startLocationUpdates(context)
        val jobs = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // An empty pending-job list means no job was scheduled by the repeated call.
        assertTrue(jobs.allPendingJobs.isEmpty())
    }
}
