/*
 * A Dagger factory whose get resolves a MembersInjector from the provider on each call and wraps
 * it in a new SyveFenProblemsController, so no controller instance is shared between calls.
 */
package trip.end.ui.views

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Factory for SyveFenProblemsController; each get builds a new controller around the injector
 * resolved from the provider.
 */
class SyveFenProblemsControllerProvider(
  private val injector: Provider<MembersInjector<SyveFenProblemsView>>
) : Factory<SyveFenProblemsController> {
  override fun get(): SyveFenProblemsController {
    return createProblemsController(injector.get())
  }

  companion object {
    @JvmStatic
    fun create(injector: Provider<MembersInjector<SyveFenProblemsView>>):
        SyveFenProblemsControllerProvider {
      return SyveFenProblemsControllerProvider(injector)
    }

    /**
     * A direct construction path for callers that already hold an injector rather than a Provider.
     */
    fun createProblemsController(injector: MembersInjector<SyveFenProblemsView>):
        SyveFenProblemsController = SyveFenProblemsController(injector)
  }
}
