/*
 * Dagger factory for the presenter: each get resolves a view model and a scheduler from their
 * providers and builds a new presenter. Nothing is cached here, so two gets give two presenters.
 */
package map.ui.navigation.ringedusermenubutton

import io.reactivex.rxjava3.core.Scheduler

class RingedUserMenuButtonPresenterFactory(
  private val userMenuButtonViewModel: javax.inject.Provider<UserMenuButtonViewModel>,
  private val mainThreadScheduler: javax.inject.Provider<Scheduler>
) : dagger.internal.Factory<RingedUserMenuButtonPresenter> {

  override fun get(): RingedUserMenuButtonPresenter {
    return newPresenter(
      userMenuButtonViewModel.get(),
      mainThreadScheduler.get()
    )
  }

  companion object {
    /**
     * Only stores the providers; nothing is resolved until get runs.
     */
    @JvmStatic
    fun create(
      userMenuButtonViewModel: javax.inject.Provider<UserMenuButtonViewModel>,
      mainThreadScheduler: javax.inject.Provider<Scheduler>
    ): RingedUserMenuButtonPresenterFactory {
      return RingedUserMenuButtonPresenterFactory(
        userMenuButtonViewModel,
        mainThreadScheduler
      )
    }

    /**
     * Direct construction path for callers that already hold both dependencies.
     */
    fun newPresenter(
      userMenuButtonViewModel: UserMenuButtonViewModel,
      mainThreadScheduler: Scheduler
    ): RingedUserMenuButtonPresenter {
      return RingedUserMenuButtonPresenter(userMenuButtonViewModel, mainThreadScheduler)
    }
  }
}
