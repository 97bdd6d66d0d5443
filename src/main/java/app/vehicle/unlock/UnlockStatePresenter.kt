package app.vehicle.unlock

import app.overlay2.MapView2
import framework.SimpleStartStopPresenter
import framework.StateView
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Singleton

@Singleton
class UnlockStatePresenter(
        private val interactor: UnlockEngineInteractor,
        scheduler: Scheduler
) : SimpleStartStopPresenter<EngineState2>(interactor.state, scheduler), MapView2 {

    /**
     * Starting the unlock requests it from the interactor; the view stays attached.
     */
    override fun start() {
        interactor.requestUnlock()
    }

    override fun attachView(view: StateView<in EngineState2>) = onStart(view)

}
