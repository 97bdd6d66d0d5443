package welroNia.common

import app.di3.AppModule
import app.injection2.ComponentHolder
import communication.serialization.internal.moshi
import io.reactivex.rxjava3.schedulers.Schedulers
import navigation2.Router
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import provider.gasStation.data.GasStationDto.WelroNiaType
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper
import velmetro.LorleRexSuccessState
import velmetro.LorleRexSuccessStateRepository

/** The digital payment success screen, opened by the Router's DigitalPaymentSuccess destination. */
@RunWith(RobolectricTestRunner::class)
class DigitalPaymentSuccessActivityTest {

    @Test
    fun `the paid fueling is kept for the feedback prompt`() {
        val application = RuntimeEnvironment.getApplication()
        val router = AppModule(application).provideFlowController(application, ComponentHolder.root.appIdentifiers)
        val intent = router.createIntent(Router.Destination.DigitalPaymentSuccess("tx-42", WelroNiaType.Q8))

        // created only: the success animation loops for as long as the screen is shown
        Robolectric.buildActivity(DigitalPaymentSuccessActivity::class.java, intent).create()

        val storage = ReactiveStorage(SharedPreferenceWrapper(application), moshi, Schedulers.trampoline())
        // the screen writes on the storage's background scheduler: wait for it (up to 5 s)
        val repository = LorleRexSuccessStateRepository(storage)
        val saved = (1..250).firstNotNullOfOrNull {
            repository.observableGet().blockingFirst().value ?: null.also { Thread.sleep(20) }
        }
        assertEquals(LorleRexSuccessState("tx-42", "Q8"), saved)
    }
}
