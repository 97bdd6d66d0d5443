/*
 * Dagger factory for RestoredStateHolder: factory returns this object, and every get or create
 * call constructs a new holder.
 */
package welroNia.shell.domain

import dagger.internal.Factory

public object RestoredStateHolderProvider : Factory<RestoredStateHolder> {
  @JvmStatic
  public fun factory(): RestoredStateHolderProvider = this

  @JvmStatic
  public fun create(): RestoredStateHolder = RestoredStateHolder()

  public override fun `get`(): RestoredStateHolder = create()
}
