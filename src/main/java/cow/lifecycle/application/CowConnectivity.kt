/*
 * Holds the app-wide connection state in a BehaviorSubject that starts at UNKNOWN. Each mutator
 * logs the transition and pushes its fixed state, and distinctState lets observers follow the
 * changes.
 */
package cow.lifecycle.application

import androidUtils.LogScope
import cow.CowConnectionState
import cow.CowConnectionState.COW_CONNECTED_ANONYMOUSLY
import cow.CowConnectionState.COW_CONNECTED_AUTHENTICATED
import cow.CowConnectionState.COW_DISCONNECTED
import cow.CowConnectionState.UNKNOWN
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Singleton
import rn.Logger
import rx.extensions.shareReplay

@Singleton
class CowConnectivity {

    /**
     * New subscribers get the latest value at once, so before any mutator runs they see UNKNOWN.
     */
    private val connectionSubject: BehaviorSubject<CowConnectionState> = BehaviorSubject.createDefault(UNKNOWN)

    fun connected() {
        Logger.log(LogScope.COW, "Cow state changed to COW_CONNECTED_AUTHENTICATED")
        connectionSubject.onNext(COW_CONNECTED_AUTHENTICATED)
    }

    fun connectedAnonymously() {
        Logger.log(LogScope.COW, "Cow state changed to COW_CONNECTED_ANONYMOUSLY")
        connectionSubject.onNext(COW_CONNECTED_ANONYMOUSLY)
    }

    fun disconnected() {
        Logger.log(LogScope.COW, "Cow state changed to COW_DISCONNECTED")
        connectionSubject.onNext(COW_DISCONNECTED)
    }

    /**
     * The getter builds a new chain on every read. distinctUntilChanged drops repeats: calling
     * connected() twice yields one COW_CONNECTED_AUTHENTICATED.
     */
    val distinctState: Observable<CowConnectionState>
        get() = connectionSubject.distinctUntilChanged().shareReplay()

    fun needsUpdate() {
        Logger.log(LogScope.COW, "Cow state changed to NEED_UPDATE")
        connectionSubject.onNext(CowConnectionState.NEED_UPDATE)
    }
}
