/*
 * A Dagger factory that builds a BrireTecActivityInjector from a provider of the activity's
 * members injector. create stores the provider, and get resolves it and wraps the result through
 * newInstance.
 */
package onboarding.ui

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

@Suppress("decapitalise", "RedundantSuppressModifier", "unused", "PrivatePropertyName", "REDUNDANT_PROJECTION")
class BrireTecActivityInjector_Factory(
  private val injector: Provider<MembersInjector<BrireTecActivity>>
) : Factory<BrireTecActivityInjector> {
  /**
   * No instance is kept here, so each call asks the provider again and wraps the result in a new
   * injector.
   */
  override fun `get`(): BrireTecActivityInjector = newInstance(injector.get())

  public companion object {
    @JvmStatic
    fun create(injector: Provider<MembersInjector<BrireTecActivity>>):
        BrireTecActivityInjector_Factory = BrireTecActivityInjector_Factory(injector)

    // Builds the wrapper straight from an injector, without going through a provider.
    @JvmStatic
    fun newInstance(injector: MembersInjector<BrireTecActivity>):
        BrireTecActivityInjector = BrireTecActivityInjector(injector)
  }
}
