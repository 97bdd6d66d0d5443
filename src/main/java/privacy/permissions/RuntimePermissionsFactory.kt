/*
 * Dagger factory for RuntimePermissions. It resolves both Providers on every get() and creates a
 * new instance each time, with no lazy wrapping.
 */
package privacy.permissions

import android.app.Activity
import dagger.internal.Factory
import javax.inject.Provider

class RuntimePermissionsFactory(
  private val activity: Provider<Activity>,
  private val permissions: Provider<BlePermissionChecker>
) : Factory<RuntimePermissions> {
  public override fun get(): RuntimePermissions = newInstance(activity.get(), permissions.get())

  public companion object {
    @JvmStatic
    public fun create(activity: Provider<Activity>, permissions: Provider<BlePermissionChecker>):
        RuntimePermissionsFactory = RuntimePermissionsFactory(activity, permissions)

    // Calls the constructor directly, for callers that already hold both dependencies.
    public fun newInstance(activity: Activity, permissions: BlePermissionChecker):
        RuntimePermissions = RuntimePermissions(activity, permissions)
  }
}
