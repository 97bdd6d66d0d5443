/*
 * Connects the cow UI to the cow connection state and the application cow lifecycle. onStart
 * attaches a view, subscribes to distinct connectivity states on the main thread and forwards each
 * state to the view, then reports that a cow component started. onStop acts on the subscriptions
 * collected in onStart and reports that the component stopped, so calls are meant to come in
 * onStart/onStop pairs.
 */
package com.prironia.cow.lifecycle.activity

import sysalio.velbetia.sdk.dc.g
import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.j40.a
import sysalio.velbetia.sdk.j40.b

import com.prironia.cow.CowConnectionState
import com.prironia.cow.lifecycle.application.CowApplicationLifecyclePresenter
import com.prironia.cow.lifecycle.application.CowConnectivity
import com.prironia.rx.observers.subscribeObservableStrictly

/**
 * Presenter for the cow ui, hooked to the app cow lifecycle
 */
class CowPresenter(
        private val cowConnectivity: CowConnectivity,
        private val cowApplicationLifecyclePresenter: CowApplicationLifecyclePresenter,
        private val mainThread: u
) {

    /**
     * Null until onStart attaches a view.
     */
    private var cowPresenterView: CowPresenterView? = null

    private val startStopSubscriptions: a = a()

    interface CowPresenterView : g {
        fun updateCowConnection(cowConnectionState: CowConnectionState)
    }

    private fun subscribeToStateIndicator(): b =
            cowConnectivity.distinctState
                    .M0(mainThread)
                    .subscribeObservableStrictly {
                        // The safe call drops states that arrive while no view is attached.
                        cowPresenterView?.updateCowConnection(it)
                    }

    fun onStart(cowPresenterView: CowPresenterView) {
        this.cowPresenterView = cowPresenterView
        // A new subscription is added on every onStart, which is why onStop must be called between
        // starts.
        startStopSubscriptions.b(subscribeToStateIndicator())
        cowApplicationLifecyclePresenter.onCowComponentStarted()
    }

    fun onStop() {
        startStopSubscriptions.e()
        cowApplicationLifecyclePresenter.onCowComponentStopped()
    }
}
