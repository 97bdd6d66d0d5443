/*
 * Dagger factory that builds an UnlockAccountActivityInjector, taking a members injector from its
 * provider on each get call.
 */
package account.pin.unlock.ui

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class UnlockAccountActivityInjectorFactory public constructor(
    private val injector: Provider<MembersInjector<UnlockAccountActivity>>,
) : Factory<UnlockAccountActivityInjector> {
  /**
   * Each call creates a new wrapper, and nothing is cached here.
   */
  override fun `get`(): UnlockAccountActivityInjector = newInjector(injector.`get`())

  public companion object {
    @JvmStatic
    public fun create(injector: Provider<MembersInjector<UnlockAccountActivity>>):
        UnlockAccountActivityInjectorFactory = UnlockAccountActivityInjectorFactory(injector)

    // Lets callers wrap an existing members injector directly without going through a provider.
    @JvmStatic
    public fun newInjector(injector: MembersInjector<UnlockAccountActivity>):
        UnlockAccountActivityInjector = UnlockAccountActivityInjector(injector)
  }
}
