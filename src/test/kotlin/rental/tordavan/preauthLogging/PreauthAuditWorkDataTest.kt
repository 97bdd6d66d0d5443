/*
 * Checks that submitting a prebooked offer's state to PreauthAuditSupervisor enqueues exactly one
 * work, and that none of the work's stored input values contains the offer's token. The supervisor
 * is built directly from the application id, the application, a clock and a trampoline scheduler,
 * and it is started before anything is submitted. The work is found through WorkManager by the
 * worker's class-name tag. Its input is then read from the work database rather than from
 * WorkInfo.
 */
package rental.tordavan.preauthLogging

import android_base.AppIdentifiers
import androidx.work.Data
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.info.display.ClockProvider
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Currency
import java.util.concurrent.Executors
import model.testVehicle
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.ZonedDateTime
import pricing.data.PrebookedOffer
import rental.tordavan.domain.model.RentalOffersState

@RunWith(RobolectricTestRunner::class)
class PreauthAuditWorkDataTest {

    @Test
    fun `a prebooked offer's audit work does not store the offer's token`() {
        val application = RuntimeEnvironment.getApplication()
        // Schedulers.trampoline() runs the scheduled work on the calling thread, so the enqueueing
        // is finished before the query below runs.
        val supervisor = PreauthAuditSupervisor(AppIdentifiers().apply { APPLICATION_ID = application.packageName }, application, ClockProvider(), Schedulers.trampoline())
        supervisor.start()
        val offer = PrebookedOffer.FullPrebookedOffer(
            "offer-token", "Main Street 1", "offer-1", "Weekend", 50.0, Currency.getInstance("EUR"), "99 EUR", null, null,
            "Zone", 2, ZonedDateTime.now(), ZonedDateTime.now().plusDays(2),
        )

        supervisor.submit(RentalOffersState.Available.Prebooked(offer), testVehicle(), LoggingSource.PreAuth, 50.0)

        // single() fails the test if no work has the tag, or if more than one has it.
        val work = WorkManager.getInstance(application).getWorkInfosByTag(PreauthLoggerWorker::class.java.name).get().single()
        // the work's stored input, read off the main thread as the work database requires
        val workSpecs = WorkManagerImpl.getInstance(application).workDatabase.workSpecDao()
        // If no spec has the work's id, the !! fails the test. The get() blocks until the
        // background read returns.
        val input = Executors.newSingleThreadExecutor().submit<Data> { workSpecs.getWorkSpec(work.id.toString())!!.input }.get()
        // The whole map is passed as the failure message, so a failure shows what was stored.
        // Every value is checked through its string form.
        assertFalse(input.keyValueMap.toString(), input.keyValueMap.values.any { "offer-token" in it.toString() })
    }
}
