/*
 * Supplies UserLocationAccessBridge objects to dagger. It holds five providers: location
 * availability, the enable-request interactor, runtime permissions, the permission callback and
 * the toast wrapper. Each get() call resolves them and hands the results, in that order, to
 * newUserLocationAccessBridge, which calls the bridge constructor. create() only wraps the
 * providers and resolves nothing until get() runs.
 */
package userLocation

import commonutils.ToastWrapper
import dagger.internal.Factory
import navigation2.PermissionCallback
import privacy.permissions.RuntimePermissions
import javax.inject.Provider

class UserLocationAccessBridgeFactory(
  private val availability: Provider<LocationAvailability>,
  private val enable: Provider<RequestLocationEnableInteractor>,
  private val permissions: Provider<RuntimePermissions>,
  private val dialog: Provider<PermissionCallback>,
  private val toastWrapper: Provider<ToastWrapper>
) : Factory<UserLocationAccessBridge> {
  override fun get(): UserLocationAccessBridge {
    // The providers are resolved on every call, so each get() builds a new bridge from whatever
    // instances the providers return at that moment.
    return newUserLocationAccessBridge(
        this.availability.get(), this.enable.get(),
        this.permissions.get(), this.dialog.get(), this.toastWrapper.get()
    )
  }

  companion object {
    @JvmStatic fun create(
      availability: Provider<LocationAvailability>,
      enable: Provider<RequestLocationEnableInteractor>,
      permissions: Provider<RuntimePermissions>,
      dialog: Provider<PermissionCallback>,
      toastWrapper: Provider<ToastWrapper>
    ): UserLocationAccessBridgeFactory {
      return UserLocationAccessBridgeFactory(
          availability, enable, permissions, dialog, toastWrapper
      )
    }

    fun newUserLocationAccessBridge(
      availability: LocationAvailability,
      enable: RequestLocationEnableInteractor,
      permissions: RuntimePermissions,
      dialog: PermissionCallback, toastWrapper: ToastWrapper
    ): UserLocationAccessBridge {
      return UserLocationAccessBridge(
          availability, enable, permissions, dialog, toastWrapper
      )
    }
  }
}
