/*
 * Builds PushRegistrationObserver instances from a RegisterPushInteractor provider and a Scheduler
 * provider, along the same create, get and newInstance path as the interactor factory.
 */
package push.registration.domain

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

class RegistrationUseCaseFactory(
    private val registerPushInteractor: Provider<RegisterPushInteractor>,
    private val scheduler: Provider<Scheduler>,
) : Factory<PushRegistrationObserver> {
    /**
     * Unlike the interactor factory, this calls both providers right away on each call, before the
     * observer is constructed.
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
            registerPushInteractor: Provider<RegisterPushInteractor>,
            scheduler: Provider<Scheduler>,
        ): RegistrationUseCaseFactory = RegistrationUseCaseFactory(
            registerPushInteractor = registerPushInteractor,
            scheduler = scheduler,
        )

        fun newInstance(
            registerPushInteractor: RegisterPushInteractor,
            scheduler: Scheduler,
        ): PushRegistrationObserver = PushRegistrationObserver(
            registerPushInteractor = registerPushInteractor,
            scheduler = scheduler,
        )
    }
}
