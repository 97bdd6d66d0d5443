/*
 * Dagger members injector for TripDetailsActivity: injectMembers takes a presenter and a
 * Navigator2 from their providers and assigns them to the activity's tripDetailsPresenter and
 * screenFlow fields, presenter first. The static inject helpers set one field each so generated
 * code can call them alone, and create builds the injector from the two providers.
 */
package trips.details.ui

import dagger.MembersInjector
import javax.inject.Provider
import navigation2.Navigator2

class TripDetailsActivityMembersInjector(
  private val tripDetailsPresenter: Provider<TripDetailsPresenter>,
  private val screenFlow: Provider<Navigator2>
) : MembersInjector<TripDetailsActivity> {

  /**
   * Providers are asked on every call, so whether two activities share a presenter depends on how
   * the providers are scoped.
   */
  override fun injectMembers(instance: TripDetailsActivity) {
    injectPresenter(instance, tripDetailsPresenter.get())
    injectScreenFlow(instance, screenFlow.get())
  }

  companion object {
    @JvmStatic
    fun create(
      tripDetailsPresenter: Provider<TripDetailsPresenter>,
      screenFlow: Provider<Navigator2>
    ): MembersInjector<TripDetailsActivity> =
      TripDetailsActivityMembersInjector(tripDetailsPresenter, screenFlow)

    fun injectPresenter(
      instance: TripDetailsActivity,
      tripDetailsPresenter: TripDetailsPresenter
    ) {
      instance.tripDetailsPresenter = tripDetailsPresenter
    }

    fun injectScreenFlow(
      instance: TripDetailsActivity,
      screenFlow: Navigator2
    ) {
      instance.screenFlow = screenFlow
    }
  }

}
