package map.panel.ui.vehicle.reserved.bubbles

import app.focus.FocusChangeInteractor
import dagger.MembersInjector
import javax.inject.Provider as Provider3

/**
 * Sets presenter and focusChangeInteractor on a BlinkiBlinkiBubble, taking each from its own
 * provider.
 */
class BlinkiBubbleMembersInjector(
  private val presenter: Provider3<BlinkiBubblePresenter>,
  private val focusChangeInteractor: Provider3<FocusChangeInteractor>,
) : MembersInjector<BlinkiBlinkiBubble> {
  /**
   * Both providers are queried on every call, so each injected instance gets whatever those
   * providers return at that time.
   */
  override fun injectMembers(instance: BlinkiBlinkiBubble) {
    injectPresenter(instance, presenter.get())
    injectFocusChangeInteractor(instance, focusChangeInteractor.get())
  }

  companion object Creator {
    @JvmStatic
    fun create(presenter: Provider3<BlinkiBubblePresenter>, focusChangeInteractor: Provider3<FocusChangeInteractor>): MembersInjector<BlinkiBlinkiBubble> = BlinkiBubbleMembersInjector(presenter, focusChangeInteractor)

    /**
     * Assigns the field directly, which lets callers inject without going through the providers.
     */
    fun injectPresenter(instance: BlinkiBlinkiBubble, presenter: BlinkiBubblePresenter) {
      instance.presenter = presenter
    }

    fun injectFocusChangeInteractor(instance: BlinkiBlinkiBubble,
        focusChangeInteractor: FocusChangeInteractor) {
      instance.focusChangeInteractor = focusChangeInteractor
    }
  }
}
