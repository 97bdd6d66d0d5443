/*
 * Singleton Dagger factory whose get and createController both build a new PanelStateController on
 * each call, with no dependencies to inject.
 */
package panel.state

import dagger.internal.Factory

@Suppress("NON_EXHAUSTIVE_WHEN", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier", "UNCHECKED_CAST")
object PanelStateControllerFactory : Factory<PanelStateController> {
  override fun `get`(): PanelStateController = createController()

  @JvmStatic
  public fun instance(): PanelStateControllerFactory = this

  @JvmStatic
  public fun createController(): PanelStateController = PanelStateController()
}
