/*
 * Builds a StopoverTimeWorker through the application's WorkManager worker factory with a start
 * stopover input, runs its work and checks that it ends in a retry. The account and the stored
 * rented vehicle are set up first, then the worker is created and its result awaited.
 */
package trip.hw43.stopoverTime.ui

import android.accounts.Account
import android.accounts.AccountManager
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.injection2.ComponentHolder
import app.workers.workerParameters
import communication.serialization.internal.moshi
import core.account.R
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import offline.unlock.OfflineRentedVehicleStorage
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rental.data.RentedVehicle
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper
import vehicle.FuelType
import vehicle.Generation
import vehicle.HardwareVersion

@RunWith(RobolectricTestRunner::class)
class StopoverTimeWorkerTest {

    @Test
    fun aStopoverOfTheRentedHw43VehicleIsAuditedAndRetriedWhileCowCannotTakeIt() {
        // The started application with a logged-in user and an HW43 vehicle rented offline; COW's
        // request preconditions wait for a connection, which does not come.
        val application = RuntimeEnvironment.getApplication()
        // The account type comes from core.account's resources.
        shadowOf(AccountManager.get(application)).addAccount(Account("driver", application.getString(R.string.account_type)))
        // Written on a trampoline scheduler and awaited with blockingAwait, so the vehicle is
        // stored before the worker is built.
        OfflineRentedVehicleStorage(ReactiveStorage(SharedPreferenceWrapper(application), moshi, Schedulers.trampoline()))
            .completablePut(
                RentedVehicle(
                    "M-AB 123", null, 80, 1200, HardwareVersion.HW43, Generation.CS4, FuelType.GASOLINE, 4, "WBA0TEST",
                    null, 0L, null, false, "CODE", false, false, null, true, null,
                ),
            ).blockingAwait()
        // The factory from WorkManager's configuration, so the worker is made the way the
        // application makes it.
        val workerFactory = WorkManager.getInstance(application).configuration.workerFactory
        val ids = ComponentHolder.root.appIdentifiers
        // The keys come from the root component's identifiers. The time 1500 is passed as a Long,
        // and workDataOf keeps that type.
        val input = workDataOf(
            ids.EXTRA_STOPOVER_TRANSACTION_TYPE to "Start stopover",
            ids.EXTRA_STOPOVER_TRANSACTION_TIME to 1500L,
        )
        // createWorkerWithDefaultFallback tries this factory and falls back to reflection if it
        // returns null.
        val worker = workerFactory.createWorkerWithDefaultFallback(
            application, StopoverTimeWorker::class.java.name, workerParameters(workerFactory, input),
        ) as StopoverTimeWorker

        // test() subscribes to the work's Single and so starts it.
        val work = worker.createWork().test()
        // await waits up to 30 seconds and does not fail on timeout by itself; assertValue below
        // then does.
        work.await(30, TimeUnit.SECONDS)
        // The retry result compares equal to a new Result.retry(), so the outcome is checked by
        // value.
        work.assertValue(Result.retry())
    }
}
