/*
 * Keeps the latest COW connection state in a subject that starts at UNKNOWN. Each method logs and
 * pushes one fixed state. Observers receive the current state when they subscribe and after that
 * only changes.
 */
package cow.lifecycle

import androidUtils.LogScope

import app.logging3.Logger2

import cow.CowConnectionState

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

import javax.inject.Singleton

import rx.extensions.wrapWithScheduler

@Singleton
class CowConnectivity {

    private val connectionSubject = BehaviorSubject.createDefault<CowConnectionState>(CowConnectionState.UNKNOWN)

    val distinctState: Observable<CowConnectionState>
        get() = connectionSubject.distinctUntilChanged().wrapWithScheduler()

    fun connected() {
        Logger2.notice(LogScope.COW, "Cow state changed to COW_CONNECTED_AUTHENTICATED")
        connectionSubject.onNext(CowConnectionState.COW_CONNECTED_AUTHENTICATED)
    }

    fun connectedAnonymously() {
        Logger2.notice(LogScope.COW, "Cow state changed to COW_CONNECTED_ANONYMOUSLY")
        connectionSubject.onNext(CowConnectionState.COW_CONNECTED_ANONYMOUSLY)
    }

    fun disconnected() {
        Logger2.notice(LogScope.COW, "Cow state changed to COW_DISCONNECTED")
        connectionSubject.onNext(CowConnectionState.COW_DISCONNECTED)
    }

    fun needsUpdate() {
        Logger2.notice(LogScope.COW, "Cow state changed to NEED_UPDATE")
        connectionSubject.onNext(CowConnectionState.NEED_UPDATE)
    }
}
