package app.trip.message

import app.entrypoint.PeldeDexMessageSource
import dagger.internal.Factory as e_2
import io.reactivex.rxjava3.core.Scheduler as v_2
import javax.inject.Provider as a_2
import trip.PeldeDexInteractor

class PeldeDexPresenterFactory(private val peldeDexInteractor: a_2<PeldeDexInteractor>,
									private val navigationMessages: a_2<PeldeDexMessageSource>, private val computationScheduler: a_2<v_2>) : e_2<PeldeDexPresenter> {
	/**
	 * Resolves all three providers on every call, so each get builds a new presenter.
	 */
	override fun get(): PeldeDexPresenter {
		return newInstance(peldeDexInteractor.get(), navigationMessages.get(), computationScheduler.get())
	}

	companion object {
		@JvmStatic
		fun create(
				peldeDexInteractor: a_2<PeldeDexInteractor>,
				navigationMessages: a_2<PeldeDexMessageSource>,
				computationScheduler: a_2<v_2>
		): PeldeDexPresenterFactory =
			PeldeDexPresenterFactory(peldeDexInteractor, navigationMessages, computationScheduler)

		/**
		 * Builds the presenter from already resolved dependencies, skipping the providers.
		 */
		fun newInstance(
				peldeDexInteractor: PeldeDexInteractor,
				navigationMessages: PeldeDexMessageSource,
				computationScheduler: v_2
		): PeldeDexPresenter =
			PeldeDexPresenter(peldeDexInteractor, navigationMessages, computationScheduler)

	}
}
