/*
 * Presenter built on SimpleStartStopPresenter over the LegalEntityObserver stream of an optional
 * legal entity, given the main thread scheduler; it adds nothing else.
 */
package webview

import app.legalentity.LegalEntityObserver
import framework.SimpleStartStopPresenter
import io.reactivex.rxjava3.core.Scheduler
import location.legalentities.LegalEntity
import rx.model.Optional

class LegalEntityPresenter
  constructor(
    mainThreadScheduler: Scheduler,
    userLegalEntity: LegalEntityObserver
  ) : SimpleStartStopPresenter<Optional<LegalEntity>>(
      userLegalEntity.observe(), mainThreadScheduler,
    )
