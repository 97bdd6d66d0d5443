package push.registration.domain

import app.config.ApiCallLogger
import dagger.Lazy
import app.push.di.PushRegistrationApi
import app.push.di.PushTokenRepository
import app.push.registration.RegistrationStorage
import app.webview.login.LoginStateObservable
import dagger.internal.Factory as Factory2
import dagger.internal.DoubleCheck as Providers
import javax.inject.Provider as Provider3

/**
 * Builds a RegisterPushInteractor whose five dependencies are each wrapped with Providers.lazy, so
 * none is resolved while the interactor is built.
 */
class RegisterPushInteractorFactory(
    private val backend: Provider3<ApiCallLogger>,
    private val registrationRepository: Provider3<RegistrationStorage>,
    private val pushTokenProvider: Provider3<PushTokenRepository>,
    private val pushApi: Provider3<PushRegistrationApi>,
    private val loggedIn: Provider3<LoginStateObservable>,
) : Factory2<RegisterPushInteractor> {
    /**
     * Each call wraps the providers afresh, so every interactor gets its own lazy handles and none
     * are shared between calls.
     */
    override fun get(): RegisterPushInteractor {
        return newInstance(
            backend = Providers.lazy(backend),
            registrationRepository = Providers.lazy(registrationRepository),
            pushTokenProvider = Providers.lazy(pushTokenProvider),
            pushApi = Providers.lazy(pushApi),
            loggedIn = Providers.lazy(loggedIn),
        )
    }

    companion object {
        @JvmStatic
        fun create(
            backend: Provider3<ApiCallLogger>,
            registrationRepository: Provider3<RegistrationStorage>,
            pushTokenProvider: Provider3<PushTokenRepository>,
            pushApi: Provider3<PushRegistrationApi>,
            loggedIn: Provider3<LoginStateObservable>,
        ): RegisterPushInteractorFactory = RegisterPushInteractorFactory(
            backend = backend,
            registrationRepository = registrationRepository,
            pushTokenProvider = pushTokenProvider,
            pushApi = pushApi,
            loggedIn = loggedIn,
        )

        /**
         * Takes already-wrapped Lazy handles, so a caller can hand over its own instead of going
         * through a provider.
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
