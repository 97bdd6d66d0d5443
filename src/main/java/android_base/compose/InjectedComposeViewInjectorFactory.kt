/*
 * Builds InjectedComposeViewInjector wrappers from a provider of InjectedComposeView members
 * injectors. The static create only stores the provider, and the wrapper is built later when get
 * is called.
 */
package android_base.compose

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

public class InjectedComposeViewInjectorFactory(
    private val injector: Provider<MembersInjector<InjectedComposeView>>
) : Factory<InjectedComposeViewInjector> {

  /**
   * Pulls an injector from the provider on each call and sends it through newInstance, so both
   * paths build the wrapper the same way.
   */
  override fun get(): InjectedComposeViewInjector {
    return newInstance(
      injector = injector.get()
    )
  }

  public companion object {
    @JvmStatic
    public fun create(
      injector: Provider<MembersInjector<InjectedComposeView>>
    ): InjectedComposeViewInjectorFactory {
      return InjectedComposeViewInjectorFactory(
        injector = injector
      )
    }

    public fun newInstance(
      injector: MembersInjector<InjectedComposeView>
    ): InjectedComposeViewInjector {
      return InjectedComposeViewInjector(
        injector = injector
      )
    }
  }
}
