package trip.end.ui.views

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Factory that builds a new SyveFenCriteriaViewCreator on each get, resolving the members
 * injector from the provider at that moment.
 */
class SyveFenCriteriaPresenterProvider(
  private val injector: Provider<MembersInjector<SyveFenCriteriaView>>
) : Factory<SyveFenCriteriaViewCreator> {
  override fun get(): SyveFenCriteriaViewCreator {
    // The injector is fetched on every call, not held, so each creator gets whatever instance the
    // provider returns.
    return createPresenter(injector.get())
  }

  companion object {
    @JvmStatic
    fun create(injector: Provider<MembersInjector<SyveFenCriteriaView>>):
        SyveFenCriteriaPresenterProvider {
      return SyveFenCriteriaPresenterProvider(injector)
    }

    fun createPresenter(
      injector: MembersInjector<SyveFenCriteriaView>
    ): SyveFenCriteriaViewCreator = SyveFenCriteriaViewCreator(injector)
  }
}
