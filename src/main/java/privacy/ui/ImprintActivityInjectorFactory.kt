/*
 * A Dagger factory for ImprintActivityInjector. Each get call pulls a members injector from the
 * provider and wraps it through newInstance, so the result is a new wrapper every time.
 */
package privacy.ui

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

public class ImprintActivityInjectorFactory(
  private val injector: Provider<MembersInjector<ImprintAndPrivacyPolicyActivity>>
) : Factory<ImprintActivityInjector> {
  override fun get(): ImprintActivityInjector = newInstance(injector.get())

  public companion object {
    // With JvmStatic, Java callers can call create directly on the class, without going through
    // Companion.
    @JvmStatic
    public fun create(injector: Provider<MembersInjector<ImprintAndPrivacyPolicyActivity>>):
        ImprintActivityInjectorFactory = ImprintActivityInjectorFactory(injector)

    public fun newInstance(injector: MembersInjector<ImprintAndPrivacyPolicyActivity>):
        ImprintActivityInjector = ImprintActivityInjector(injector)
  }
}
