package onboarding.panel

import activity.MainActivity
import android.os.Looper
import android.view.ViewGroup
import androidx.core.view.children
import app.injection2.ComponentHolder
import application.loggedInOnValidatedNetwork
import application.startApplication
import application.whenPortFree
import application.writeCityWithVehicle
import backend.RestStandIn
import com.google.android.material.bottomsheet.BottomSheetBehavior
import communication.serialization.internal.moshi
import io.reactivex.rxjava3.schedulers.Schedulers
import onboarding.data.ReggieOnBoardingStep
import onboarding.data.ReggieOnBoardingStepName
import onboarding.data.ReggieOnBoardingStepState
import onboarding.storage.ReggieOnboardingStepsStorage
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper
import view.behavior.MarginBottomSheetBehavior
import java.time.Duration

/** The onboarding's hint panel on the main screen: shown while the onboarding has steps to go and nothing is focused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReggieHintPanelTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun `an onboarding with a step to go shows the hint panel on the map`() {
        val data = folder.root
        data.writeCityWithVehicle("WBY0000000000007")
        val rest = whenPortFree { RestStandIn(data).start() }
        try {
            val context = RuntimeEnvironment.getApplication()
            loggedInOnValidatedNetwork(context)
            // The onboarding's steps as the app last loaded them: the e-mail is still to verify.
            ReggieOnboardingStepsStorage(ReactiveStorage(SharedPreferenceWrapper(context), moshi, Schedulers.trampoline()))
                .put(arrayOf(ReggieOnBoardingStep(ReggieOnBoardingStepName.VERIFY_EMAIL, ReggieOnBoardingStepState.NOT_COMPLETED, 1)))
            startApplication()
            // Waiting on an empty task's Future blocks the test until the startup executor has run
            // that task. Tasks taken in submission order mean that startApplication's queued work
            // has started before the screen is built.
            ComponentHolder.root.applicationBindings.startupExecutor.submit {}.get()
            val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // The map view's first child is taken as the panels' container, and single fails if it
            // holds no ReggieHintPanel or more than one.
            val panels = screen.findViewById<ViewGroup>(feature.main.R.id.map)!!.getChildAt(0) as ViewGroup
            val sheet = MarginBottomSheetBehavior.from(panels.children.filterIsInstance<ReggieHintPanel>().single())

            // The panel's state depends on work done off the main thread. The loop therefore
            // advances the main looper's clock in 20 ms steps and also sleeps so other threads can
            // run. After 30 s it stops, and the assert reports the last state.
            val deadline = System.currentTimeMillis() + 30_000
            while (sheet.state != BottomSheetBehavior.STATE_COLLAPSED && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                Thread.sleep(20)
            }
            assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.state)
        } finally {
            rest.stop()
        }
    }
}
