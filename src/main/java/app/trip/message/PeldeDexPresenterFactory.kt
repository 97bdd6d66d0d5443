/*
 * Dagger factory for PeldeDexPresenter. It holds providers for the interactor, the message source
 * and the scheduler. Each get call resolves all three and builds a new presenter through
 * newInstance.
 */
package app.trip.message

import app.entrypoint.PeldeDexMessageSource
import dagger.internal.Factory
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider
import trip.PeldeDexInteractor

class PeldeDexPresenterFactory(private val peldeDexInteractor: Provider<PeldeDexInteractor>,
									private val navigationMessages: Provider<PeldeDexMessageSource>, private val computationScheduler: Provider<Scheduler>) : Factory<PeldeDexPresenter> {
	override fun get(): PeldeDexPresenter {
		return newInstance(peldeDexInteractor.get(), navigationMessages.get(), computationScheduler.get())
	}

	companion object {
		/**
		 * Only wraps the providers; no dependency is resolved until get is called.
		 */
		@JvmStatic
		fun create(
				peldeDexInteractor: Provider<PeldeDexInteractor>,
				navigationMessages: Provider<PeldeDexMessageSource>,
				computationScheduler: Provider<Scheduler>
		): PeldeDexPresenterFactory =
			PeldeDexPresenterFactory(peldeDexInteractor, navigationMessages, computationScheduler)

		/**
		 * Builds a presenter from dependencies that have already been resolved, without going
		 * through the providers.
		 */
		fun newInstance(
				peldeDexInteractor: PeldeDexInteractor,
				navigationMessages: PeldeDexMessageSource,
				computationScheduler: Scheduler
		): PeldeDexPresenter =
			PeldeDexPresenter(peldeDexInteractor, navigationMessages, computationScheduler)

	}
}
