/*
 * Passes the user's legal entity stream, which may be empty, and a scheduler to the start/stop
 * presenter base; the web view binds it in onStart and onStop.
 */
package validation

import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import app.legalentity.LegalEntityObserver
import location.legalentities.LegalEntity
import rx.model.Optional

internal class LegalEntityPresenter(
    mainThreadScheduler: Scheduler,
    userLegalEntity: LegalEntityObserver
) : SimpleStartStopPresenter<Optional<LegalEntity>>(userLegalEntity.observe(), mainThreadScheduler)
