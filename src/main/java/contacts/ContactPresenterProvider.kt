/*
 * Dagger Factory that builds ContactPresenter instances. create wraps the two Providers into a
 * factory, and get() resolves both Providers at call time and hands the values to createPresenter,
 * which calls the constructor directly.
 */
package contacts

import io.reactivex.rxjava3.core.Scheduler

import dagger.internal.Factory

import app.legalentity.LegalEntityProvider

import javax.inject.Provider

class ContactPresenterProvider(private val mainThreadScheduler: Provider<Scheduler>, private val currentLegalEntity: Provider<LegalEntityProvider>)
    : Factory<ContactPresenter> {

    companion object {
        @JvmStatic
        fun create(mainThreadScheduler: Provider<Scheduler>, currentLegalEntity: Provider<LegalEntityProvider>)
                : ContactPresenterProvider {
            return ContactPresenterProvider(mainThreadScheduler, currentLegalEntity)
        }


        fun createPresenter(mainThreadScheduler: Scheduler, currentLegalEntity: LegalEntityProvider)
                : ContactPresenter {
            return ContactPresenter(mainThreadScheduler, currentLegalEntity)
        }
    }

    /**
     * Nothing is cached here: every call builds a new presenter, so any scoping is left to the
     * Providers.
     */
    override fun get(): ContactPresenter {
        return ContactPresenterProvider.createPresenter(mainThreadScheduler.get(), currentLegalEntity.get())
    }
}
