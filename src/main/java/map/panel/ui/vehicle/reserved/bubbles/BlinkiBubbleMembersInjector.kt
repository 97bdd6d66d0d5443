/*
 * Fills the presenter and focusChangeInteractor properties of a BlinkiBlinkiBubble that already
 * exists, taking each value from its own provider. The static setters in the companion let other
 * code assign one property without going through the providers.
 */
package map.panel.ui.vehicle.reserved.bubbles

import app.focus.FocusChangeInteractor
import dagger.MembersInjector
import javax.inject.Provider

class BlinkiBubbleMembersInjector(
  private val presenter: Provider<BlinkiBubblePresenter>,
  private val focusChangeInteractor: Provider<FocusChangeInteractor>,
) : MembersInjector<BlinkiBlinkiBubble> {
  /**
   * The presenter is assigned first and then the interactor. Each get() may or may not return a
   * new instance, depending on how that provider is scoped.
   */
  override fun injectMembers(instance: BlinkiBlinkiBubble) {
    injectPresenter(instance, presenter.get())
    injectFocusChangeInteractor(instance, focusChangeInteractor.get())
  }

  companion object Creator {
    @JvmStatic
    fun create(presenter: Provider<BlinkiBubblePresenter>, focusChangeInteractor: Provider<FocusChangeInteractor>): MembersInjector<BlinkiBlinkiBubble> = BlinkiBubbleMembersInjector(presenter, focusChangeInteractor)

    fun injectPresenter(instance: BlinkiBlinkiBubble, presenter: BlinkiBubblePresenter) {
      instance.presenter = presenter
    }

    fun injectFocusChangeInteractor(instance: BlinkiBlinkiBubble,
        focusChangeInteractor: FocusChangeInteractor) {
      instance.focusChangeInteractor = focusChangeInteractor
    }
  }
}
