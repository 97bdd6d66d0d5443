/*
 * Holds the current phase of a connection attempt as a single state, which callers advance through
 * the on* methods and observers read from distinctState.
 */
package com.prironia.cow.lifecycle.application

import sysalio.velbetia.sdk.relay.BehaviorRelay
import sysalio.velbetia.sdk.rxutils.shareReplay
import com.prironia.cow.lifecycle.application.CowConnectionAttemptState.*

class CowConnectionAttemptStateProvider {

    // Starts at NotConnecting so a new subscriber gets a value at once; serialized so accept calls
    // from different threads don't interleave.
    private val stateRelay = BehaviorRelay.createDefault(NotConnecting).toSerialized()

    // Calling the same on* method twice in a row emits only once.
    val distinctState = stateRelay
            .distinctUntilChanged()
            .shareReplay()

    fun onStartConnectionAttempt() {
        stateRelay.accept(InProgress)
    }

    fun onStartReceivingConfiguration() {
        stateRelay.accept(ReceivingConfiguration)
    }

    fun onConnectionAttemptSuccessful() {
        stateRelay.accept(Done)
    }

    fun onAnonymousConnectionAttemptSuccessful() {
        stateRelay.accept(DoneAnonymous)
    }

    fun onStopConnectionAttempt() {
        stateRelay.accept(NotConnecting)
    }
}
