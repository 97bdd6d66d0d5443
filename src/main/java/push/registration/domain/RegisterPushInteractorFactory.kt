/*
 * Gives a dependency-injection graph a way to build RegisterPushInteractor: create stores five
 * providers, get turns each into a Lazy and hands them to newInstance, which calls the
 * constructor. Because get wraps them afresh on every call, each interactor gets its own Lazy
 * instances and resolves its dependencies separately from other interactors.
 */
package push.registration.domain

import app.config.ApiCallLogger
import dagger.Lazy
import app.push.di.PushRegistrationApi
import app.push.di.PushTokenRepository
import app.push.registration.RegistrationStorage
import app.webview.login.LoginStateObservable
import dagger.internal.Factory
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * Builds a RegisterPushInteractor whose five dependencies are each wrapped with DoubleCheck.lazy, so
 * none is resolved while the interactor is built.
 */
class RegisterPushInteractorFactory(
    private val backend: Provider<ApiCallLogger>,
    private val registrationRepository: Provider<RegistrationStorage>,
    private val pushTokenProvider: Provider<PushTokenRepository>,
    private val pushApi: Provider<PushRegistrationApi>,
    private val loggedIn: Provider<LoginStateObservable>,
) : Factory<RegisterPushInteractor> {
    /**
     * Each call returns a new interactor; a dependency's provider is first called only when that
     * interactor calls get on its Lazy, and that Lazy then caches the result for later gets.
     */
    override fun get(): RegisterPushInteractor {
        return newInstance(
            backend = DoubleCheck.lazy(backend),
            registrationRepository = DoubleCheck.lazy(registrationRepository),
            pushTokenProvider = DoubleCheck.lazy(pushTokenProvider),
            pushApi = DoubleCheck.lazy(pushApi),
            loggedIn = DoubleCheck.lazy(loggedIn),
        )
    }

    companion object {
        /**
         * Only stores the providers and calls none of them, so building the factory resolves
         * nothing.
         */
        @JvmStatic
        fun create(
            backend: Provider<ApiCallLogger>,
            registrationRepository: Provider<RegistrationStorage>,
            pushTokenProvider: Provider<PushTokenRepository>,
            pushApi: Provider<PushRegistrationApi>,
            loggedIn: Provider<LoginStateObservable>,
        ): RegisterPushInteractorFactory = RegisterPushInteractorFactory(
            backend = backend,
            registrationRepository = registrationRepository,
            pushTokenProvider = pushTokenProvider,
            pushApi = pushApi,
            loggedIn = loggedIn,
        )

        /**
         * Takes ready Lazy values, so a caller can pass its own Lazy wrappers instead of going
         * through get and DoubleCheck.
         */
        fun newInstance(
            backend: Lazy<ApiCallLogger>,
            registrationRepository: Lazy<RegistrationStorage>,
            pushTokenProvider: Lazy<PushTokenRepository>,
            pushApi: Lazy<PushRegistrationApi>,
            loggedIn: Lazy<LoginStateObservable>,
        ): RegisterPushInteractor = RegisterPushInteractor(
            backend = backend,
            registrationRepository = registrationRepository,
            pushTokenProvider = pushTokenProvider,
            pushApi = pushApi,
            loggedIn = loggedIn,
        )
    }
}
