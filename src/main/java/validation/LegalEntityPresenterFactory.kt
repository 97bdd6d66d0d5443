package validation

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory as Factory2
import app.legalentity.LegalEntityObserver
import javax.inject.Provider as Provider3

internal class LegalEntityPresenterFactory(
	private val mainThreadScheduler: Provider3<Scheduler>,
	private val userLegalEntity: Provider3<LegalEntityObserver>,
) : Factory2<LegalEntityPresenter> {

	override fun get(): LegalEntityPresenter {
		return LegalEntityPresenterFactory.newPresenter(
			mainThreadScheduler.get(),
			userLegalEntity.get(),
		);
	}

	companion object Factory {

		@JvmStatic
		fun create(
			mainThreadScheduler: Provider3<Scheduler>,
			userLegalEntity: Provider3<LegalEntityObserver>,
		): LegalEntityPresenterFactory {
			return LegalEntityPresenterFactory(
				mainThreadScheduler,
				userLegalEntity,
			);
		}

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
