/*
 * Injects the presenter into a LocateMeButton. Each injectMembers call asks the provider for a
 * presenter and assigns it to the button, so the provider's scope decides whether buttons share
 * one.
 */
package map.ui

import dagger.MembersInjector
import javax.inject.Provider

class LocateMeButtonMembersInjector(
  private val presenter: Provider<LocateMeButton.LocateMeButtonPresenter>

) : MembersInjector<LocateMeButton> {

  override fun injectMembers(instance: LocateMeButton) {
    injectPresenter(instance, presenter.get())
  }

  companion object CREATOR {
    @JvmStatic
    fun create(
      presenter: Provider<LocateMeButton.LocateMeButtonPresenter>
    ): MembersInjector<LocateMeButton> {
      return LocateMeButtonMembersInjector(presenter)
    }

    fun injectPresenter(
      instance: LocateMeButton,
      presenter: LocateMeButton.LocateMeButtonPresenter
    ) {
      // Overwrites any presenter the button already holds.
      instance.presenter = presenter
    }
  }
}
