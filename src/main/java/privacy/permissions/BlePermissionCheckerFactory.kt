/*
 * Dagger factory for BlePermissionChecker; each get() builds a new checker from the Context
 * Provider.
 */
package privacy.permissions

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider

class BlePermissionCheckerFactory(
  private val context: Provider<Context>
) : Factory<BlePermissionChecker> {
  public override fun get(): BlePermissionChecker = newInstance(context.get())

  public companion object {
    @JvmStatic
    public fun create(context: Provider<Context>): BlePermissionCheckerFactory =
        BlePermissionCheckerFactory(context)

    // Builds the checker directly from a Context, without a Provider.
    public fun newInstance(context: Context): BlePermissionChecker =
        BlePermissionChecker(context)
  }
}
