/*
 * Fills UnlockEngineView.presenter during injection: injectMembers resolves a MapView2 from the
 * provider on each call and assigns it through the static injectPresenter, which the view's
 * lateinit field relies on.
 */
package trip.safety.ui

import dagger.MembersInjector
import javax.inject.Provider
import app.overlay2.MapView2

class UnlockEngineViewMembersInjector(
  private val presenter: Provider<MapView2>
) : MembersInjector<UnlockEngineView> {
  public override fun injectMembers(instance: UnlockEngineView) {
    injectPresenter(instance, presenter.get())
  }

  public companion object {
    @JvmStatic
    fun injectPresenter(instance: UnlockEngineView, presenter: MapView2) {
      instance.presenter = presenter
    }

    @JvmStatic
    fun create(presenter: Provider<MapView2>): MembersInjector<UnlockEngineView> =
        UnlockEngineViewMembersInjector(presenter)
  }
}
