/*
 * Builds BaseComposeActivityInjector wrappers from a provider of BaseComposeActivity members
 * injectors. The static create only stores the provider, and the wrapper is built later when get
 * is called.
 */
package android_base.compose

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

public class BaseComposeActivityInjectorFactory(
    private val injector: Provider<MembersInjector<BaseComposeActivity>>
) : Factory<BaseComposeActivityInjector> {

  /**
   * Pulls an injector from the provider on each call and sends it through newInstance, so both
   * paths build the wrapper the same way.
   */
  override fun get(): BaseComposeActivityInjector {
    return newInstance(
      injector = injector.get()
    )
  }

  public companion object {
    @JvmStatic
    public fun create(
      injector: Provider<MembersInjector<BaseComposeActivity>>
    ): BaseComposeActivityInjectorFactory {
      return BaseComposeActivityInjectorFactory(
        injector = injector
      )
    }

    public fun newInstance(
      injector: MembersInjector<BaseComposeActivity>
    ): BaseComposeActivityInjector {
      return BaseComposeActivityInjector(
        injector = injector
      )
    }
  }
}
