/*
 * Builds ReggieStateProvider for dependency injection: create wraps the interactor and focus
 * providers, get pulls one value from each and passes them to newInstance, which calls the
 * constructor.
 */
package onboarding.reggie

import app.focus.FocusChangeInteractor
import dagger.internal.Factory
import javax.inject.Provider

class ReggieStateProviderFactory(
  private val reggieInteractorProvider: Provider<ReggieOnboardingInteractor>,
  private val focusChangeInteractorProvider: Provider<FocusChangeInteractor>
) : Factory<ReggieStateProvider> {

  /**
   * Every call reads both providers afresh and returns a new ReggieStateProvider, each with its
   * own state stream.
   */
  override fun get(): ReggieStateProvider = newInstance(
      reggieInteractorProvider.get(), focusChangeInteractorProvider.get()
  )

  companion object {

    @JvmStatic
    fun create(
      reggieInteractorProvider: Provider<ReggieOnboardingInteractor>,
      focusChangeInteractorProvider: Provider<FocusChangeInteractor>
    ): ReggieStateProviderFactory =
      ReggieStateProviderFactory(reggieInteractorProvider, focusChangeInteractorProvider)

    fun newInstance(
      reggieInteractor: ReggieOnboardingInteractor,
      focusChangeInteractor: FocusChangeInteractor
    ): ReggieStateProvider =
      ReggieStateProvider(reggieInteractor, focusChangeInteractor)
  }
}
