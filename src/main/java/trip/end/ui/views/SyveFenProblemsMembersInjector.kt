/*
 * Injects a RentalSummaryPresenter into a SyveFenProblemsView: injectMembers pulls one presenter
 * from the provider per call and hands it to injectPresenter, which assigns the view's
 * syveFenProblemsViewPresenter field.
 */
package trip.end.ui.views

import dagger.MembersInjector
import app.rental.presentation.RentalSummaryPresenter
import javax.inject.Provider

internal class SyveFenProblemsMembersInjector(
  private val syveFenProblemsViewPresenter: Provider<RentalSummaryPresenter>
) : MembersInjector<SyveFenProblemsView> {
  override fun injectMembers(instance: SyveFenProblemsView) {
    injectPresenter(instance, syveFenProblemsViewPresenter.get())
  }

  companion object {
    @JvmStatic
    fun create(syveFenProblemsViewPresenter: Provider<RentalSummaryPresenter>):
        MembersInjector<SyveFenProblemsView> =
        SyveFenProblemsMembersInjector(syveFenProblemsViewPresenter)

    fun injectPresenter(
      instance: SyveFenProblemsView,
      syveFenProblemsViewPresenter: RentalSummaryPresenter
    ): Unit {
      // Overwrites any presenter the instance already holds, so calling it twice leaves the second
      // presenter in place.
      instance.syveFenProblemsViewPresenter = syveFenProblemsViewPresenter
    }
  }
}
