package map.ui.navigation.ringedusermenubutton

import io.reactivex.rxjava3.core.Scheduler as v_2

class RingedUserMenuButtonPresenterFactory(
  private val userMenuButtonViewModel: javax.inject.Provider<UserMenuButtonViewModel>,
  private val mainThreadScheduler: javax.inject.Provider<v_2>
) : dagger.internal.Factory<RingedUserMenuButtonPresenter> {

  /**
   * Each call builds a new presenter from freshly fetched providers.
   */
  override fun get(): RingedUserMenuButtonPresenter {
    return newPresenter(
      userMenuButtonViewModel.get(),
      mainThreadScheduler.get()
    )
  }

  companion object {
    @JvmStatic
    fun create(
      userMenuButtonViewModel: javax.inject.Provider<UserMenuButtonViewModel>,
      mainThreadScheduler: javax.inject.Provider<v_2>
    ): RingedUserMenuButtonPresenterFactory {
      return RingedUserMenuButtonPresenterFactory(
        userMenuButtonViewModel,
        mainThreadScheduler
      )
    }

    /**
     * Wiring lives here so the factory and direct callers build presenters the same way.
     */
    fun newPresenter(
      userMenuButtonViewModel: UserMenuButtonViewModel,
      mainThreadScheduler: v_2
    ): RingedUserMenuButtonPresenter {
      return RingedUserMenuButtonPresenter(userMenuButtonViewModel, mainThreadScheduler)
    }
  }
}
