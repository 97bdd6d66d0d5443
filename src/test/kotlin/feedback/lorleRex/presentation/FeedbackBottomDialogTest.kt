/*
 * Checks that the main activity asks for fueling feedback with its bottom dialog. Both conditions
 * are set before the activity is built: a stored fueling success state in shared preferences, and
 * the trip driver state in the root component's repository. The test then waits until a dialog of
 * that class is showing.
 */
package feedback.lorleRex.presentation

import activity.MainActivity
import app.injection2.ComponentHolder
import application.idleUntil
import communication.serialization.internal.moshi
import cow.driver.incoming.DriverState
import di.component.DaggerApplicationComponent
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper
import velmetro.LorleRexSuccessState
import velmetro.LorleRexSuccessStateRepository

@RunWith(RobolectricTestRunner::class)
class FeedbackBottomDialogTest {

    @Test
    fun `the main screen asks for the feedback on a fueling paid digitally during the rental`() {
        // A fueling paid digitally (the payment success screen keeps it), and the driver in a trip.
        val storage = ReactiveStorage(SharedPreferenceWrapper(RuntimeEnvironment.getApplication()), moshi, Schedulers.trampoline())
        // blockingAwait makes the write finish before the activity starts reading the stored
        // state.
        LorleRexSuccessStateRepository(storage).completablePut(LorleRexSuccessState("Q8", "2026-12-14")).blockingAwait()
        (ComponentHolder.root as DaggerApplicationComponent).cowDriverStateRepository.onDriverStateChanged(DriverState.TRIP)

        Robolectric.buildActivity(MainActivity::class.java).setup()
        // the driver state and the stored fueling reach the screen from their own threads
        fun asked() = ShadowDialog.getShownDialogs().any { it.javaClass.simpleName == "FeedbackBottomDialog" && it.isShowing }
        idleUntil { asked() }

        // Asserted again after the wait, so the test fails if idleUntil returns without the
        // dialog.
        assertTrue(asked())
    }
}
