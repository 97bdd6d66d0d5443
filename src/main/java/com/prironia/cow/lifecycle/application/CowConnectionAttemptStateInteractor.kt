/*
 * Holds the COW connection-attempt state and exposes it as a shared stream for other COW
 * components. Each on… method logs its own name under the COW_INTERNAL tag and then pushes exactly
 * one state into the relay.
 */
package com.prironia.cow.lifecycle.application

import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.logging.LogTag
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.rxutils.shareReplay
import sysalio.velbetia.sdk.yx.b

import com.prironia.utils.LogScope

/**
 * Providing information about current connection state to different components of COW.
 */
class CowConnectionAttemptStateInteractor {

    private companion object {
        private val SCOPE = LogTag("CowConnectionAttemptStateProvider", LogScope.COW_INTERNAL)
    }

    /**
     * Created with NotConnecting; the five on… methods below are the only code that writes to it.
     */
    private val stateRelay = b.R1(CowConnectionAttemptState.NotConnecting).O1()

    val distinctState: n<CowConnectionAttemptState> = stateRelay
        .L()
        .shareReplay()

    /**
     * CowApplicationLifecyclePresenter calls this for every login and location pair, before it
     * picks a connection action.
     */
    fun onStartReceivingConfiguration() {
        Logger.logTagged(SCOPE, "onStartReceivingConfiguration")
        stateRelay.accept(CowConnectionAttemptState.ReceivingConfiguration)
    }

    fun onStartConnectionAttempt() {
        Logger.logTagged(SCOPE, "onStartConnectionAttempt")
        stateRelay.accept(CowConnectionAttemptState.InProgress)
    }

    fun onConnectionAttemptSuccessful() {
        Logger.logTagged(SCOPE, "onConnectionAttemptSuccessful")
        stateRelay.accept(CowConnectionAttemptState.Done)
    }

    fun onAnonymousConnectionAttemptSuccessful() {
        Logger.logTagged(SCOPE, "onAnonymousConnectionAttemptSuccessful")
        stateRelay.accept(CowConnectionAttemptState.DoneAnonymous)
    }

    fun onStopConnectionAttempt() {
        Logger.logTagged(SCOPE, "onStopConnectionAttempt")
        stateRelay.accept(CowConnectionAttemptState.NotConnecting)
    }
}
