/*
 * Wires the interactor's static parts by hand: one subject holds the saved registration, another
 * gives the login state, and lambdas record register and unregister calls in place of network
 * requests. switchOnLogin runs the register path on true and the unregister path on false.
 */
package push.registration.domain

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import push.data.RegistrationRequestDto
import push.registration.data.Registration
import rx.model.Optional

/** The push token's registration: sent once while logged in, withdrawn after a logout. */
class RegisterPushInteractorTest {

    @Test
    fun `a logged-in user's token is registered once, and a logout unregisters and forgets it`() {
        // Starts with nothing saved, so the first login's request differs from the saved state and
        // is sent.
        val stored = BehaviorSubject.createDefault(Optional.empty<Registration>())
        // Saving pushes into the same subject that the request builder and the unregister step
        // read.
        val save = { registration: Registration -> stored.onNext(Optional(registration)) }
        val calls = mutableListOf<String>()
        // A PublishSubject emits nothing until the test calls onNext, so no work runs at
        // subscription.
        val login = PublishSubject.create<Boolean>()

        RegisterPushInteractor.switchOnLogin(
            logInStatus = login,
            requestToSend = RegisterPushInteractor.buildRequestToSend(Single.just("token-1"), stored) { token ->
                RegistrationRequestDto(token, "ANDROID_FCM", setOf("RESERVATION"))
            },
            registerAction = { request ->
                RegisterPushInteractor.sendRegistration(request, { Completable.fromAction { calls += "register ${it.token}" } }, save)
            },
            unregisterAction = RegisterPushInteractor.unregisterCurrent(
                stored.firstOrError(), save, { stored.onNext(Optional.empty()) },
            ) { token -> Completable.fromAction { calls += "unregister $token" } },
        ).test()

        login.onNext(true)
        // the saved registration matches the request: it is not sent again
        assertEquals(listOf("register token-1"), calls)
        // Logout unregisters the token taken from the saved registration.
        login.onNext(false)
        assertEquals(listOf("register token-1", "unregister token-1"), calls)
        // After the unregister call, the saved registration is cleared to empty.
        assertEquals(Optional.empty<Registration>(), stored.value)
    }
}
