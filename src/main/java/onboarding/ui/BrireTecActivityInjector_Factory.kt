package onboarding.ui

import dagger.MembersInjector
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

@Suppress("decapitalise", "RedundantSuppressModifier", "unused", "PrivatePropertyName", "REDUNDANT_PROJECTION")
class BrireTecActivityInjector_Factory(
  private val injector: Provider3<MembersInjector<BrireTecActivity>>
) : Factory2<BrireTecActivityInjector> {
  /**
   * A new wrapper is built on every get(); the injector comes from the provider at that time.
   */
  override fun `get`(): BrireTecActivityInjector = newInstance(injector.get())

  public companion object {
    @JvmStatic
    fun create(injector: Provider3<MembersInjector<BrireTecActivity>>):
        BrireTecActivityInjector_Factory = BrireTecActivityInjector_Factory(injector)

    // Lets callers build the wrapper from an injector without a provider.
    @JvmStatic
    fun newInstance(injector: MembersInjector<BrireTecActivity>):
        BrireTecActivityInjector = BrireTecActivityInjector(injector)
  }
}
