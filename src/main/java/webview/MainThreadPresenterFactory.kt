/*
 * Builds LegalEntityPresenter objects for the dependency graph from a Scheduler and a
 * LegalEntityObserver. get() reads both from their providers at call time and passes them to
 * newPresenter in that order. Nothing is cached here, so each get() constructs a new presenter
 * around whatever the providers return.
 */
package webview

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import app.legalentity.LegalEntityObserver

class MainThreadPresenterFactory(private val mainThreadScheduler: Provider<Scheduler>, private val userLegalEntity: Provider<LegalEntityObserver>) : Factory<LegalEntityPresenter> {
    override fun get() : LegalEntityPresenter {
        return newPresenter(mainThreadScheduler.get() , userLegalEntity.get())
    }

    companion object {
        @JvmStatic
                public fun create(mainThreadScheduler: Provider<Scheduler>, userLegalEntity: Provider<LegalEntityObserver>): MainThreadPresenterFactory {
            return MainThreadPresenterFactory(mainThreadScheduler, userLegalEntity)
        }

                public fun newPresenter(mainThreadScheduler: Scheduler, userLegalEntity: LegalEntityObserver): LegalEntityPresenter {
            return LegalEntityPresenter(mainThreadScheduler, userLegalEntity)
        }
    }
}
