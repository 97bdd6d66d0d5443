/*
 * Builds RentalActionsPresenter instances for dependency injection. Each get call takes a fresh
 * interactor and scheduler from their providers and hands them to createPresenter.
 */
package trip.actions.ui

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import trip.actions.domain.RentalActionsInteractor

class RentalActionsPresenterFactory(
  private val interactor: Provider<RentalActionsInteractor>,
  private val scheduler: Provider<Scheduler>
) : Factory<RentalActionsPresenter> {
  override fun `get`(): RentalActionsPresenter = createPresenter(interactor.`get`(),
      scheduler.`get`())

  companion object {
    @JvmStatic
    fun create(
      interactor: Provider<RentalActionsInteractor>,
      scheduler: Provider<Scheduler>
    ): RentalActionsPresenterFactory = RentalActionsPresenterFactory(interactor,
        scheduler)

    // Builds the presenter straight from resolved values, so callers that already hold an
    // interactor and scheduler can skip the providers.
    fun createPresenter(interactor: RentalActionsInteractor, scheduler: Scheduler):
        RentalActionsPresenter = RentalActionsPresenter(interactor, scheduler)
  }
}
