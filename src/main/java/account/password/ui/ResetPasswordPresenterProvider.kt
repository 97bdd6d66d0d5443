/*
 * A Dagger Factory that builds ResetPasswordPresenter from providers of the view model and the
 * main Scheduler. The static create returns the factory, and createPresenter constructs a
 * presenter from already-resolved dependencies.
 */
package account.password.ui

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import account.password.reset.ResetPasswordViewModel

class ResetPasswordPresenterProvider(
    private val resetPasswordInteractor: Provider<ResetPasswordViewModel>,
    private val mainScheduler: Provider<Scheduler>
) : Factory<ResetPasswordPresenter> {
    companion object {
        @JvmStatic
        fun create(
            resetPasswordInteractor: Provider<ResetPasswordViewModel>,
            mainScheduler: Provider<Scheduler>
        ): ResetPasswordPresenterProvider {
            return ResetPasswordPresenterProvider(
                resetPasswordInteractor,
                mainScheduler
            )
        }

        fun createPresenter(
            resetPasswordInteractor: ResetPasswordViewModel,
            mainScheduler: Scheduler
        ): ResetPasswordPresenter {
            return ResetPasswordPresenter(resetPasswordInteractor, mainScheduler)
        }
    }

    /**
     * Both providers are queried on every get(), and a new presenter is built each time. Reuse
     * therefore only happens if something above this factory caches the result.
     */
    override fun get(): ResetPasswordPresenter {
        return createPresenter(
            resetPasswordInteractor.get(),
            mainScheduler.get()
        )
    }
}
