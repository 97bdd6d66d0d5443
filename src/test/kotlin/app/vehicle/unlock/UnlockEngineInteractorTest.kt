/*
 * Drives createOnlineState by hand with subjects for engine states, unlock requests and session
 * states, and checks what it shows. After a request, an Active engine shows as Failed while the
 * session is Stopped, and as its real state again once the session is Ready. Observable.defer
 * counts subscriptions, which shows that each request subscribes to the session anew.
 */
package app.vehicle.unlock

import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import ralmetec.SessionState

class UnlockEngineInteractorTest {

    @Test
    fun `online, a running unlock shows the active engine as failed until the session is ready again, and each request starts a new session`() {
        val engine = PublishSubject.create<EngineState2>()
        val requests = PublishRelay.create<Unit>()
        val session = PublishSubject.create<SessionState>()
        var sessions = 0
        val states = UnlockEngineInteractor.createOnlineState(
            engine, requests, Observable.defer { sessions++; session },
        ).test()

        engine.onNext(EngineState2.Active.Stopped)
        requests.accept(Unit)
        session.onNext(SessionState.Stopped)
        session.onNext(SessionState.Ready)
        requests.accept(Unit)
        session.onNext(SessionState.Stopped)
        // Inactive passes through unchanged even though the last session state pushed was Stopped.
        engine.onNext(EngineState2.Inactive)

        assertEquals(2, sessions)
        assertEquals(
            listOf(
                EngineState2.Active.Stopped, EngineState2.Active.Failed, EngineState2.Active.Stopped,
                EngineState2.Active.Failed, EngineState2.Inactive,
            ),
            states.values(),
        )
    }
}
