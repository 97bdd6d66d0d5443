/*
 * Injects a FocusChangeInteractor into an existing PanelAppBarLayout: injectMembers takes a value
 * from the provider and hands it to injectFocusChangeInteractor, which assigns the layout's field.
 */
package panel.ui

import app.focus.FocusChangeInteractor
import dagger.MembersInjector
import map.panel.ui.PanelAppBarLayout
import javax.inject.Provider

class PanelAppBarFocusMembersInjector(
  private val focusChangeInteractorProvider: Provider<FocusChangeInteractor>
) : MembersInjector<PanelAppBarLayout> {

  override fun injectMembers(instance: PanelAppBarLayout) {
    // The provider is queried once for each layout injected.
    injectFocusChangeInteractor(instance, focusChangeInteractorProvider.get())
  }

  companion object {

    @JvmStatic
    fun create(focusChangeInteractorProvider: Provider<FocusChangeInteractor>):
        MembersInjector<PanelAppBarLayout> =
        PanelAppBarFocusMembersInjector(focusChangeInteractorProvider)

    fun injectFocusChangeInteractor(
      instance: PanelAppBarLayout,
      focusChangeInteractor: FocusChangeInteractor
    ) {
      // Overwrites any interactor the layout already held.
      instance.focusChangeInteractor = focusChangeInteractor
    }
  }
}
