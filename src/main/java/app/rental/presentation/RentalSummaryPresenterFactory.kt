/*
 * Dagger-style factory for RentalSummaryPresenter: create only stores the two Providers, while get
 * queries both Providers on every call and delegates to createPresenter.
 */
package app.rental.presentation

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import trip.end.presentation.VehicleProblemAuditor

class RentalSummaryPresenterFactory(
  private val viewModel: Provider<VehicleProblemAuditor>,
  private val mainThreadScheduler: Provider<Scheduler>,
) : Factory<RentalSummaryPresenter> {
  override fun get(): RentalSummaryPresenter =
    createPresenter(viewModel.get(), mainThreadScheduler.get())

  companion object {
    @JvmStatic
    fun create(
      viewModel: Provider<VehicleProblemAuditor>,
      mainThreadScheduler: Provider<Scheduler>
    ) = RentalSummaryPresenterFactory(viewModel, mainThreadScheduler)

    // Direct construction path that get also uses; call it when the auditor and scheduler are
    // already resolved and no Providers are involved.
    fun createPresenter(
      viewModel: VehicleProblemAuditor,
      mainThreadScheduler: Scheduler
    ) = RentalSummaryPresenter(viewModel, mainThreadScheduler)
  }
}
