/*
 * Dagger factory for LorleVioPresenter. Each get resolves the lorleVio provider and the main
 * scheduler from their providers and builds a new presenter, so no presenter is cached here. The
 * static create wraps the two providers, and createPresenter builds a presenter straight from
 * already resolved values.
 */
package account.lorleVio.ui

import app.lorlevio.LorleVioProvider
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

class LorleVioPresenterFactory(
    private val interactor: Provider<LorleVioProvider>,
    private val mainScheduler: Provider<Scheduler>
) : Factory<LorleVioPresenter> {

    override fun get() = createPresenter(interactor.get(), mainScheduler.get())

    companion object Companion {
        @JvmStatic
        fun create(
            interactor: Provider<LorleVioProvider>,
            mainScheduler: Provider<Scheduler>
        ): LorleVioPresenterFactory {
            return LorleVioPresenterFactory(interactor, mainScheduler)
        }

        fun createPresenter(
            interactor: LorleVioProvider,
            mainScheduler: Scheduler
        ): LorleVioPresenter {
            return LorleVioPresenter(interactor, mainScheduler)
        }
    }
}
