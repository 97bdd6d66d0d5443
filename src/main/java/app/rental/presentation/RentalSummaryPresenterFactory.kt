package app.rental.presentation

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3
import trip.end.presentation.VehicleProblemAuditor

/**
 * Each get resolves both providers and returns a new presenter.
 */
class RentalSummaryPresenterFactory(
  private val viewModel: Provider3<VehicleProblemAuditor>,
  private val mainThreadScheduler: Provider3<Scheduler>,
) : Factory2<RentalSummaryPresenter> {
  override fun get(): RentalSummaryPresenter =
    createPresenter(viewModel.get(), mainThreadScheduler.get())

  /**
   * create stores providers for later resolution; createPresenter takes instances already
   * resolved.
   */
  companion object {
    @JvmStatic
    fun create(
      viewModel: Provider3<VehicleProblemAuditor>,
      mainThreadScheduler: Provider3<Scheduler>
    ) = RentalSummaryPresenterFactory(viewModel, mainThreadScheduler)

    // Builds the presenter without the factory, for callers that already hold both dependencies.
    fun createPresenter(
      viewModel: VehicleProblemAuditor,
      mainThreadScheduler: Scheduler
    ) = RentalSummaryPresenter(viewModel, mainThreadScheduler)
  }
}
