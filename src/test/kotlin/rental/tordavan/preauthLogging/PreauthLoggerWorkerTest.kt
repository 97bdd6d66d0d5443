/*
 * Builds a PreauthLoggerWorker through WorkManager's configured worker factory, with an account
 * present and input holding a VIN, a source and a logging type. It then runs createWork and
 * expects a retry result, because the request cannot be sent without a connection.
 */
package rental.tordavan.preauthLogging

import app.injection2.ComponentHolder
import android.accounts.Account
import android.accounts.AccountManager
import core.account.R
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.workers.workerParameters
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PreauthLoggerWorkerTest {

    @Test
    fun aPreauthAuditThatCowCannotTakeYetIsRetriedLater() {
        // The started application with a logged-in user: COW's request preconditions wait for a
        // connection, which does not come.
        val application = RuntimeEnvironment.getApplication()
        // The account type comes from the app's own resource, so the app counts the device as
        // having a logged-in user.
        shadowOf(AccountManager.get(application)).addAccount(Account("driver", application.getString(R.string.account_type)))
        // The factory is taken from WorkManager's configuration. The default fallback is used only
        // when that factory does not create the named class.
        val workerFactory = WorkManager.getInstance(application).configuration.workerFactory
        // The input keys come from the app's identifiers, the same object that holds the worker's
        // key names.
        val ids = ComponentHolder.root.appIdentifiers
        val input = workDataOf(
            ids.EXTRA_PRE_AUTH_LOGGER_VIN to "WBA0TEST",
            ids.EXTRA_PRE_AUTH_LOGGER_SOURCE to "RENTAL_START",
            ids.EXTRA_PRE_AUTH_LOGGER_LOGGING_TYPE_INFO to "PREAUTH",
        )
        val worker = workerFactory.createWorkerWithDefaultFallback(
            application, PreauthLoggerWorker::class.java.name, workerParameters(workerFactory, input),
        ) as PreauthLoggerWorker

        val work = worker.createWork().test()
        // The wait is bounded to 30 seconds. If nothing has been emitted by then, assertValue
        // fails instead of hanging.
        work.await(30, TimeUnit.SECONDS)
        work.assertValue(Result.retry())
    }
}
