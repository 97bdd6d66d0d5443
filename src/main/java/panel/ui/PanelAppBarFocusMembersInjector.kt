package panel.ui

import app.focus.FocusChangeInteractor
import dagger.MembersInjector
import map.panel.ui.PanelAppBarLayout
import javax.inject.Provider as a_2

/**
 * Supplies a FocusChangeInteractor to PanelAppBarLayout, fetching a fresh one from the provider
 * per injection.
 */
class PanelAppBarFocusMembersInjector(
  private val focusChangeInteractorProvider: a_2<FocusChangeInteractor>
) : MembersInjector<PanelAppBarLayout> {

  override fun injectMembers(instance: PanelAppBarLayout) {
    injectFocusChangeInteractor(instance, focusChangeInteractorProvider.get())
  }

  companion object {

    @JvmStatic
    fun create(focusChangeInteractorProvider: a_2<FocusChangeInteractor>):
        MembersInjector<PanelAppBarLayout> =
        PanelAppBarFocusMembersInjector(focusChangeInteractorProvider)

    /**
     * Assigns the field directly; callable without a provider.
     */
    fun injectFocusChangeInteractor(
      instance: PanelAppBarLayout,
      focusChangeInteractor: FocusChangeInteractor
    ) {
      instance.focusChangeInteractor = focusChangeInteractor
    }
  }
}
