/*
 * Presenter for the hint panel that passes the interactor's state stream to the view on the
 * main-thread scheduler.
 */
package onboarding.panel

import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import onboarding.reggie.ReggieState
import onboarding.reggie.ReggieStateProvider

class PanelPresenter(interactor: ReggieStateProvider, private val mainThread: Scheduler) : SimpleStartStopPresenter<ReggieState>(
    interactor.state, mainThread, true)
