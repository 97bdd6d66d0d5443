package contacts

import io.reactivex.rxjava3.core.Scheduler as v_2

import dagger.internal.Factory as e_2

import app.legalentity.LegalEntityProvider

import javax.inject.Provider as a_2

/**
 * Holds providers instead of instances so each get call builds a new ContactPresenter from freshly
 * resolved dependencies.
 */
class ContactPresenterProvider(private val mainThreadScheduler: a_2<v_2>, private val currentLegalEntity: a_2<LegalEntityProvider>)
    : e_2<ContactPresenter> {

    companion object {
        @JvmStatic
        fun create(mainThreadScheduler: a_2<v_2>, currentLegalEntity: a_2<LegalEntityProvider>)
                : ContactPresenterProvider {
            return ContactPresenterProvider(mainThreadScheduler, currentLegalEntity)
        }


        fun createPresenter(mainThreadScheduler: v_2, currentLegalEntity: LegalEntityProvider)
                : ContactPresenter {
            return ContactPresenter(mainThreadScheduler, currentLegalEntity)
        }
    }

    /**
     * Dependencies are resolved on every call, so presenters are never shared between calls.
     */
    override fun get(): ContactPresenter {
        return ContactPresenterProvider.createPresenter(mainThreadScheduler.get(), currentLegalEntity.get())
    }
}
