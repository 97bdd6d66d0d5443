/*
 * Keeps the backend push registration in step with the login state. While logged in, it registers
 * the current token whenever the built request differs from the stored record; when logged out, it
 * unregisters any stored token. The instance methods only wire the Lazy dependencies into the
 * companion functions, which hold the stream logic. Control flows from the login status through
 * switchOnLogin into either buildRequestToSend and sendRegistration, or unregisterCurrent.
 * RegistrationStorage is the shared record of what was last sent.
 */
package push.registration.domain

import app.config.ApiCallLogger
import javax.inject.Singleton
import dagger.Lazy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import app.webview.login.LoginStateObservable
import push.data.RegistrationRequestDto
import push.registration.data.Registration
import app.push.di.PushRegistrationApi
import app.push.di.PushTokenRepository
import rx.model.Optional
import rx.model.toOptional
import app.push.registration.RegistrationStorage
import app.push.registration.toRegistration
import push.topics.getTopicIds

@Singleton
class RegisterPushInteractor(
    private val backend: Lazy<ApiCallLogger>,
    private val registrationRepository: Lazy<RegistrationStorage>,
    private val pushTokenProvider: Lazy<PushTokenRepository>,
    private val pushApi: Lazy<PushRegistrationApi>,
    loggedIn: Lazy<LoginStateObservable>,
) {
    /**
     * Registers the FCM token while logged in and unregisters it otherwise.
     */
    val registrationAction: Completable = switchOnLogin(
        logInStatus = loggedIn.get().observe(),
        requestToSend = requestToSend(),
        registerAction = ::registerTokenIfAvailable,
        unregisterAction = ensureTokenUnregistered(),
    )

    /**
     * Runs once while registrationAction is initialised, so the storage Lazy is resolved then; the
     * API Lazy is resolved only when the unregister lambda runs.
     */
    private fun ensureTokenUnregistered(): Completable {
        return unregisterCurrent(
            currentRegistration = currentRegistration().firstOrError(),
            saveRegistration = registrationRepository.get()::put,
            clearToken = registrationRepository.get()::clear,
            unregisterAction = { token ->
                val unregister = pushApi.get().unregister(token)
                backend.get().logCompletableHint(unregister, "RegisterPushInteractor")
            }
        )
    }

    /**
     * The stored record changes only after the register call completes, so a failed call leaves
     * storage as it was.
     */
    private fun registerTokenIfAvailable(request: RegistrationRequestDto): Completable {
        return sendRegistration(
            request = request,
            sendRequest = { requestToSend ->
                backend.get().logCompletableTagged(
                    pushApi.get().register(requestToSend),
                    "RegisterPushInteractor.register",
                )
            },
            saveRegistration = registrationRepository.get()::put,
        )
    }

    /**
     * The token Single emits once per subscription, so any later emissions of this stream come
     * only from changes to the stored registration.
     */
    private fun requestToSend(): Observable<Optional<RegistrationRequestDto>> {
        return buildRequestToSend(
            pushToken = pushTokenProvider.get().getToken(),
            currentRegistration = currentRegistration(),
            buildRequest = { token ->
                RegistrationRequestDto(
                    token = token,
                    platform = "ANDROID_FCM",
                    topics = getTopicIds(),
                )
            }
        )
    }

    private fun currentRegistration(): Observable<Optional<Registration>> =
        registrationRepository.get().observableGet()

    companion object {

        // firstOrError takes a single snapshot of storage; if that source completes without a
        // value, the returned Completable fails with NoSuchElementException.
        fun unregisterCurrent(
            currentRegistration: Single<Optional<Registration>>,
            saveRegistration: (Registration) -> Unit,
            clearToken: () -> Unit,
            unregisterAction: (String) -> Completable,
        ): Completable {
            return currentRegistration
                .flatMapCompletable(RegistrationUnregisterAction(saveRegistration, unregisterAction, clearToken))
        }

        private class RegistrationUnregisterAction(
            private val saveRegistration: (Registration) -> Unit,
            private val unregisterAction: (String) -> Completable,
            private val clearToken: () -> Unit,
        ) : Function<Optional<Registration>, CompletableSource> {
            /**
             * For example, a stored Registration(token t, topics {a}) is first saved again with
             * markedAsDeleted true, then t is unregistered, and storage is cleared only on
             * completion, so a failed call leaves the marked record in place. An empty Optional
             * completes at once and leaves storage untouched.
             */
            override fun apply(registration: Optional<Registration>): CompletableSource {
                return registration.value?.let { value ->
                    saveRegistration(value.copy(markedAsDeleted = true))

                    unregisterAction(value.token)
                        .doOnComplete { clearToken() }
                } ?: Completable.complete()
            }
        }

        fun switchOnLogin(
            logInStatus: Observable<Boolean>,
            requestToSend: Observable<Optional<RegistrationRequestDto>>,
            registerAction: (RegistrationRequestDto) -> Completable,
            unregisterAction: Completable,
        ): Completable {
            // switchMapCompletable disposes the work started for the previous status, so logging
            // out while a registration is in progress cancels the register call.
            return logInStatus.switchMapCompletable(
                LoginStatusSwitch(
                    requestToSend = requestToSend,
                    unregisterAction = unregisterAction,
                    registerAction = registerAction,
                ),
            )
        }

        private class LoginStatusSwitch(
            private val requestToSend: Observable<Optional<RegistrationRequestDto>>,
            private val unregisterAction: Completable,
            private val registerAction: (RegistrationRequestDto) -> Completable,
        ) : Function<Boolean, CompletableSource> {

            override fun apply(logIn: Boolean): CompletableSource {
                return if (logIn) {
                    // The inner switch also drops an in-flight register call when a newer request
                    // arrives.
                    requestToSend.switchMapCompletable(
                        RequestSendAction(registerAction),
                    )
                } else {
                    // The same Completable is returned on every logout, and each subscription runs
                    // the storage read and unregister again.
                    unregisterAction
                }
            }
        }

        private class RequestSendAction(
            private val sendRequest: (RegistrationRequestDto) -> Completable,
        ) : Function<Optional<RegistrationRequestDto>, CompletableSource> {

            override fun apply(t: Optional<RegistrationRequestDto>): CompletableSource {
                // An empty Optional completes this inner Completable only, and the outer stream
                // keeps waiting for the next request.
                return t.value?.let(sendRequest)
                    ?: Completable.complete()
            }
        }

        fun sendRegistration(
            request: RegistrationRequestDto,
            sendRequest: (RegistrationRequestDto) -> Completable,
            saveRegistration: (Registration) -> Unit,
        ): Completable {
            // doOnComplete saves the record before completion is passed downstream; on error
            // nothing is saved and the error reaches the subscriber.
            return sendRequest(request)
                .doOnComplete { saveRegistrationFor(saveRegistration, request) }
        }

        // Uses the same toRegistration conversion that RequestBuilder compares against, so after a
        // successful save the stored record and a rebuilt request can match.
        private fun saveRegistrationFor(saveRegistration: (Registration) -> Unit, request: RegistrationRequestDto) {
            saveRegistration(request.toRegistration())
        }

        fun buildRequestToSend(
            pushToken: Single<String>,
            currentRegistration: Observable<Optional<Registration>>,
            buildRequest: (String) -> RegistrationRequestDto,
        ): Observable<Optional<RegistrationRequestDto>> {
            // combineLatest emits only after both sources have emitted at least once, so no
            // request is built until storage yields a value, even an empty Optional.
            return Observable.combineLatest(
                pushToken.toObservable(),
                currentRegistration,
                RequestBuilder(buildRequest),
            )
        }

        // Emits an empty Optional when the stored registration already matches the built request.
        private class RequestBuilder(
            private val buildRequest: (String) -> RegistrationRequestDto,
        ) : BiFunction<String, Optional<Registration>, Optional<RegistrationRequestDto>> {

            override fun apply(token: String, registrationOptional: Optional<Registration>): Optional<RegistrationRequestDto> {
                // Rebuilt for every combination, so getTopicIds is read again each time.
                val request = buildRequest(token)
                // Data-class equality compares token, topics and markedAsDeleted. For example, a
                // stored record with token "old" and a new token "new" differ, so the request is
                // emitted; any difference in topics or in the flag does the same.
                return request.takeUnless { registrationOptional.value == request.toRegistration() }
                    .toOptional()
            }
        }
    }
}
