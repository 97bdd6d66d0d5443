/*
 * Dagger factory for LegalEntityPresenter. Each call to get reads the scheduler and the legal
 * entity observer from their providers and builds a new presenter through newPresenter. create is
 * the static way to build the factory.
 */
package validation

import io.reactivex.rxjava3.core.Scheduler
import app.legalentity.LegalEntityObserver
import javax.inject.Provider

internal class LegalEntityPresenterFactory(
	private val mainThreadScheduler: Provider<Scheduler>,
	private val userLegalEntity: Provider<LegalEntityObserver>,
) : dagger.internal.Factory<LegalEntityPresenter> {

	override fun get(): LegalEntityPresenter {
		return LegalEntityPresenterFactory.newPresenter(
			mainThreadScheduler.get(),
			userLegalEntity.get(),
		);
	}

	companion object Factory {

		@JvmStatic
		fun create(
			mainThreadScheduler: Provider<Scheduler>,
			userLegalEntity: Provider<LegalEntityObserver>,
		): LegalEntityPresenterFactory {
			return LegalEntityPresenterFactory(
				mainThreadScheduler,
				userLegalEntity,
			);
		}

		/**
		 * Builds the presenter from dependencies the caller already holds, without providers.
		 */
		fun newPresenter(
			mainThreadScheduler: Scheduler,
			userLegalEntity: LegalEntityObserver,
		): LegalEntityPresenter {
			return LegalEntityPresenter(
				mainThreadScheduler,
				userLegalEntity,
			);
		}
	}
}
