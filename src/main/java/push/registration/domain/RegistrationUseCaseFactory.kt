package push.registration.domain

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Builds a PushRegistrationObserver, resolving the interactor and scheduler from their providers
 * on each get call.
 */
class RegistrationUseCaseFactory(
    private val registerPushInteractor: Provider3<RegisterPushInteractor>,
    private val scheduler: Provider3<Scheduler>,
) : Factory2<PushRegistrationObserver> {
    /**
     * Both providers are read on every call, so whether the observer shares instances depends only
     * on what those providers return.
     */
    override fun get(): PushRegistrationObserver {
        return newInstance(
            registerPushInteractor = registerPushInteractor.get(),
            scheduler = scheduler.get(),
        )
    }

    companion object {
        @JvmStatic
        fun create(
            registerPushInteractor: Provider3<RegisterPushInteractor>,
            scheduler: Provider3<Scheduler>,
        ): RegistrationUseCaseFactory = RegistrationUseCaseFactory(
            registerPushInteractor = registerPushInteractor,
            scheduler = scheduler,
        )

        /**
         * Builds directly from resolved instances, with no provider lookup.
         */
        fun newInstance(
            registerPushInteractor: RegisterPushInteractor,
            scheduler: Scheduler,
        ): PushRegistrationObserver = PushRegistrationObserver(
            registerPushInteractor = registerPushInteractor,
            scheduler = scheduler,
        )
    }
}
