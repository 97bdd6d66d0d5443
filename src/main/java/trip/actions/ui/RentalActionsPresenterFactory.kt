package trip.actions.ui

import io.reactivex.rxjava3.core.Scheduler as v_2
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import trip.actions.domain.RentalActionsInteractor

class RentalActionsPresenterFactory(
  private val interactor: a_2<RentalActionsInteractor>,
  private val scheduler: a_2<v_2>
) : e_2<RentalActionsPresenter> {
  /**
   * Each call builds a new presenter from fresh values taken from both providers, so presenters
   * are never shared.
   */
  override fun `get`(): RentalActionsPresenter = createPresenter(interactor.`get`(),
      scheduler.`get`())

  companion object {
    @JvmStatic
    fun create(
      interactor: a_2<RentalActionsInteractor>,
      scheduler: a_2<v_2>
    ): RentalActionsPresenterFactory = RentalActionsPresenterFactory(interactor,
        scheduler)

    // Builds a presenter directly from already resolved values, without going through any
    // provider.
    fun createPresenter(interactor: RentalActionsInteractor, scheduler: v_2):
        RentalActionsPresenter = RentalActionsPresenter(interactor, scheduler)
  }
}
