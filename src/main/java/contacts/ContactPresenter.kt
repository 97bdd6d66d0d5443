/*
 * Feeds the current legal entity, which may be empty, from LegalEntityProvider into
 * SimpleStartStopPresenter together with the main-thread scheduler. A view receives these states
 * between its onStart and onStop calls.
 */
package contacts

import io.reactivex.rxjava3.core.Scheduler

import framework.SimpleStartStopPresenter

import app.legalentity.LegalEntityProvider

import location.legalentities.LegalEntity

import scopes.Injectable

import rx.model.Optional

import javax.inject.Inject

@Injectable
class ContactPresenter @Inject constructor(mainThreadScheduler: Scheduler, currentLegalEntity: LegalEntityProvider) :
    SimpleStartStopPresenter<Optional<LegalEntity>>(
        currentLegalEntity.observe(),
        mainThreadScheduler
    )
