/*
 * Builds AccountEditPresenter instances for a Dagger Factory. Each get() call pulls one value from
 * each of the five Providers and passes them, in constructor order, to createPresenter, which
 * calls the presenter constructor. The static create method only wraps the providers in a new
 * factory, so no dependency is resolved until get() runs.
 */
package account.edit.ui

import app.info.display.LocaleHelper
import app.legalentity.LegalEntityObserver
import app.location2.CurrentLocationSource
import io.reactivex.rxjava3.core.Scheduler
import app.config.DeepLinkResolver
import dagger.internal.Factory
import javax.inject.Provider

class AccountEditPresenterFactory(
    private val currentCity: Provider<CurrentLocationSource>,
    private val userLegalEntity: Provider<LegalEntityObserver>,
    private val currentEnvironment: Provider<DeepLinkResolver>,
    private val localeProvider: Provider<LocaleHelper>,
    private val mainThread: Provider<Scheduler>
) :
    Factory<AccountEditPresenter> {

    /**
     * Every call asks each provider again, so whether presenters share dependencies depends on how
     * those providers are scoped, not on this factory.
     */
    override fun get(): AccountEditPresenter {
        return createPresenter(
            currentCity.get(),
            userLegalEntity.get(),
            currentEnvironment.get(),
            localeProvider.get(),
            mainThread.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            currentCity: Provider<CurrentLocationSource>,
            userLegalEntity: Provider<LegalEntityObserver>,
            currentEnvironment: Provider<DeepLinkResolver>,
            localeProvider: Provider<LocaleHelper>,
            mainThread: Provider<Scheduler>
        ): AccountEditPresenterFactory {
            return AccountEditPresenterFactory(
                currentCity,
                userLegalEntity,
                currentEnvironment,
                localeProvider,
                mainThread
            )
        }

        /**
         * Lets callers that already hold the resolved dependencies build a presenter without
         * Providers; nothing is cached between calls.
         */
        fun createPresenter(
            currentCity: CurrentLocationSource,
            userLegalEntity: LegalEntityObserver,
            currentEnvironment: DeepLinkResolver,
            localeProvider: LocaleHelper,
            mainThread: Scheduler
        ): AccountEditPresenter {
            return AccountEditPresenter(
                currentCity,
                userLegalEntity,
                currentEnvironment,
                localeProvider,
                mainThread
            )
        }
    }
}
