package account.password.ui

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import account.password.reset.ResetPasswordViewModel

/**
 * Builds a ResetPasswordPresenter from provided dependencies.
 */
class ResetPasswordPresenterProvider(
    private val resetPasswordInteractor: a_2<ResetPasswordViewModel>,
    private val mainScheduler: a_2<Scheduler>
) : e_2<ResetPasswordPresenter> {
    companion object {
        @JvmStatic
        fun create(
            resetPasswordInteractor: a_2<ResetPasswordViewModel>,
            mainScheduler: a_2<Scheduler>
        ): ResetPasswordPresenterProvider {
            return ResetPasswordPresenterProvider(
                resetPasswordInteractor,
                mainScheduler
            )
        }

        /**
         * Plain constructor call, usable without providers when the dependencies are already at
         * hand.
         */
        fun createPresenter(
            resetPasswordInteractor: ResetPasswordViewModel,
            mainScheduler: Scheduler
        ): ResetPasswordPresenter {
            return ResetPasswordPresenter(resetPasswordInteractor, mainScheduler)
        }
    }

    /**
     * Both dependencies are fetched on each call, so every get returns a new presenter; whether
     * they are shared depends on their providers.
     */
    override fun get(): ResetPasswordPresenter {
        return createPresenter(
            resetPasswordInteractor.get(),
            mainScheduler.get()
        )
    }
}
