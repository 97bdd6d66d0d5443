/*
 * Exercises the cognitive location store through its database helper: places, visits, daily
 * visits, and custom locations with rules. The first test reports device locations before and
 * after seeding, and checks four things: matching happens only once a custom location exists, a
 * multi-day stay is split into daily visits, the daily-proportion results are right, and a report
 * at a new place ends the stay. The second test backs the tables up, clears them, restores them
 * and compares each field. Both tests use the helper instance from `getInstance` and timestamps
 * relative to `now`.
 */
package com.ibm.mce.sdk.location.cognitive

import android.location.Location
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class CognitiveLocationManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val helper = CognitiveLocationDatabaseHelper.getInstance(context)
    /**
     * `day` and `hour` are lengths in milliseconds.
     */
    private val day = 86_400_000L
    private val hour = 3_600_000L
    private val now = System.currentTimeMillis()

    private fun location(latitude: Double, longitude: Double) = Location("test").apply {
        this.latitude = latitude
        this.longitude = longitude
    }

    /**
     * Builds a bounding box of ±0.01 degrees around the point: a latitude of 52.5 gives a minimum
     * latitude of 52.49, which the backup test checks.
     */
    private fun place(id: String, lat: Float, lng: Float, lastUpdated: Long) =
        Place(id, lat, lng, lat - 0.01f, lng - 0.01f, lat + 0.01f, lng + 0.01f, Date(lastUpdated))

    @Test
    fun `reports are analysed only for custom locations, which take the place seen on most days`() {
        // With no custom location stored yet, the report matches nothing and updates no place.
        assertTrue(CognitiveLocationManager.reportDeviceLocation(context, location(52.5, 13.4)).isEmpty())
        assertNull(helper.placeAccess.lastUpdatedPlace)

        // An office visited for an hour three days ago, and home since two days ago.
        helper.placeAccess.add(place("office", 48.1f, 11.5f, now - 3 * day))
        helper.placeAccess.add(place("home", 52.5f, 13.4f, now - 2 * day))
        helper.visitAccess.add(Visit("office", Date(now - 3 * day)).apply { departureDate = Date(now - 3 * day + hour) })
        helper.dailyVisitAccess.add(DailyVisit("office", Date(now - 3 * day)).apply { durationInHours = 1f })
        helper.visitAccess.add(Visit("home", Date(now - 2 * day)))
        helper.dailyVisitAccess.add(DailyVisit("home", Date(now - 2 * day)))
        helper.customLocationAccess.add(CustomLocation("home-location"))
        // The rule ties `home-location` to the daily-proportion operation with the value 0.5.
        helper.customLocationAccess.addRule(CustomRule("home-location", "dailyProportion", 0.5))

        // The point is 0.0001 degrees from home, well inside its ±0.01 box.
        val matched = CognitiveLocationManager.reportDeviceLocation(context, location(52.5001, 13.4001))

        assertEquals(listOf("home"), matched.map { it.place.id })
        assertEquals(listOf("home-location"), CognitiveLocationManager.getActiveCustomLocations(context).map { it.name })
        // The stay at home goes on through each day since it began: three daily visits, the
        // earlier two closed at midnight.
        val homeDays = helper.dailyVisitAccess.getAll("visit_start").filter { it.placeId == "home" }
        // A stay begun two days ago covers three calendar days: that day, the next, and today.
        assertEquals(3, homeDays.size)
        // (the duration is kept in float hours: a few milliseconds of it are lost)
        val firstDayEnd = homeDays[0].visitStartTime.time + (homeDays[0].durationInHours * hour).toLong()
        // The end of the first day and the start of the second may differ by up to 1000 ms.
        assertEquals(homeDays[1].visitStartTime.time.toDouble(), firstDayEnd.toDouble(), 1000.0)
        val result = CognitiveLocationManager.performOperations(helper)
        // Three home days and one office day make four days in all: 3/4 = 0.75 for home and 1/4 =
        // 0.25 for the office.
        assertEquals(0.75, result.getPlaceOperationsResults("home")["dailyProportion"]!!, 1e-9)
        assertEquals(0.25, result.getPlaceOperationsResults("office")["dailyProportion"]!!, 1e-9)

        // A report at a new place ends the stay at home.
        CognitiveLocationManager.reportDeviceLocation(context, location(40.0, -3.7))
        val homeVisit = helper.visitAccess.getAll(null).single { it.placeId == "home" }
        // The ending report came after `now` was taken, so the departure is no earlier than `now`.
        assertTrue(homeVisit.departureDate.time >= now)
        // The new place's id is its latitude and longitude, joined by a comma.
        assertEquals(listOf("home", "office", "40.0,-3.7").sorted(), helper.placeAccess.getAll(null).map { it.id }.sorted())
    }

    @Test
    fun `a backup restores the places, the ended and the open visits`() {
        helper.placeAccess.add(place("home", 52.5f, 13.4f, now))
        helper.visitAccess.add(Visit("home", Date(now - 5 * hour)).apply { departureDate = Date(now - 4 * hour) })
        // This second visit has no departure and a duration of two hours.
        helper.visitAccess.add(Visit("home", Date(now - 2 * hour)).apply { durationInHours = 2f })
        helper.dailyVisitAccess.add(DailyVisit("home", Date(now - 2 * hour)).apply { durationInHours = 2f })

        CognitiveLocationManager.backupDb(context)
        // `delete(null, null)` clears each table, so everything read back afterwards comes from
        // the backup.
        listOf(helper.placeAccess, helper.visitAccess, helper.dailyVisitAccess).forEach { it.delete(null, null) }
        CognitiveLocationDbBackup.restoreDatabase(context, CognitiveLocationManager.getDbBackupFile(context))

        val restored = helper.placeAccess.getPlaceById("home")
        assertEquals(52.49f, restored.minLatitude)
        assertEquals(now, restored.lastUpdated.time)
        // Ordered by arrival: the visit from 5 h ago comes first, the one from 2 h ago second.
        val (ended, open) = helper.visitAccess.getAll("arrival_date")
        assertEquals(Date(now - 4 * hour), ended.departureDate)
        // No duration was set on the ended visit: the one hour is the gap between its arrival 5 h
        // ago and its departure 4 h ago.
        assertEquals(1f, ended.durationInHours)
        assertNull(open.departureDate)
        assertEquals(2f, open.durationInHours)
        // The daily visit's two hours survive the restore as well.
        assertEquals(2f, helper.dailyVisitAccess.getLastDailyVisit("home").durationInHours)
    }
}
