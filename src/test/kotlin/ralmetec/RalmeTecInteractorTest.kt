/*
 * Reaches the online unlock interactor by reflection: through the activity component's presenter
 * provider, then the presenter's interactor, then that interactor's online field. It checks that
 * outside a rental the first unlock state is Inactive.
 */
package ralmetec

import android_base.DialogHostActivity
import app.di3.ActivityModule
import app.injection2.ComponentHolder
import app.vehicle.unlock.EngineState2
import app.vehicle.unlock.UnlockEngineInteractor
import app.vehicle.unlock.UnlockStatePresenter
import application.firstWithin
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The online engine unlock, as the root component builds it for the unlock engine view. */
@RunWith(RobolectricTestRunner::class)
class RalmeTecInteractorTest {

    @Test
    fun `outside a rental the online unlock state is inactive`() {
        val activity = Robolectric.buildActivity(DialogHostActivity::class.java).create().get()
        val component = ComponentHolder.root.activityComponentFactory.create(ActivityModule(activity))
        // The getter is looked up by name on the component class, so renaming it breaks the test
        // only when the test runs.
        val presenter = component.javaClass.getMethod("getEngineUnlockPresenter").apply { isAccessible = true }
            .invoke(component) as Provider<*>
        // The private field is made accessible before it is read from a fresh presenter that the
        // provider supplies.
        val unlock = UnlockStatePresenter::class.java.getDeclaredField("interactor").apply { isAccessible = true }
            .get(presenter.get())
        val interactor = UnlockEngineInteractor::class.java.getDeclaredField("onlineUnlockEngineInteractor")
            .apply { isAccessible = true }.get(unlock) as RalmeTecInteractor

        // firstWithin takes the first unlock state within a limit of 10.
        assertEquals(EngineState2.Inactive, firstWithin(10, interactor.getUnlockState()))
    }
}
