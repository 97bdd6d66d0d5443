/*
 * Holds the current COW connection state, starting at UNKNOWN. Each of the four methods logs and
 * pushes one fixed state, and distinctState exposes the state to observers. CowConnectionManager
 * calls disconnected() on every reset.
 */
package com.prironia.cow.lifecycle.application

import sysalio.velbetia.sdk.f50.a
import sysalio.velbetia.sdk.gd.Logger
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.jl.shareReplay
import com.prironia.cow.CowConnectionState
import com.prironia.utils.LogScope

class CowConnectivity {
    private val connectionSubject = a.R1(CowConnectionState.UNKNOWN)

    fun connected() {
        Logger.debug(LogScope.COW, "Cow state changed to COW_CONNECTED_AUTHENTICATED")
        connectionSubject.onNext(CowConnectionState.COW_CONNECTED_AUTHENTICATED)
    }

    fun connectedAnonymously() {
        Logger.debug(LogScope.COW, "Cow state changed to COW_CONNECTED_ANONYMOUSLY")
        connectionSubject.onNext(CowConnectionState.COW_CONNECTED_ANONYMOUSLY)
    }

    fun disconnected() {
        Logger.debug(LogScope.COW, "Cow state changed to COW_DISCONNECTED")
        connectionSubject.onNext(CowConnectionState.COW_DISCONNECTED)
    }

    fun needsUpdate() {
        Logger.debug(LogScope.COW, "Cow state changed to NEED_UPDATE")
        connectionSubject.onNext(CowConnectionState.NEED_UPDATE)
    }

    /**
     * The getter builds a new chain on every read, so each access returns a separate shared stream
     * rather than one cached instance.
     */
    val distinctState: n<CowConnectionState>
        get() = connectionSubject
            .L()
            .shareReplay()
}
