/*
 * Builds LocationAvailability objects for dagger. Each get() call resolves a fresh Context and
 * BlePermissionChecker from their providers and passes them to newLocationAvailability, so this
 * factory caches no instance itself.
 */
package userLocation

import android.content.Context
import dagger.internal.Factory
import privacy.permissions.BlePermissionChecker
import javax.inject.Provider

class LocationAvailabilityFactory(
  private val context: Provider<Context>,
  private val permissions: Provider<BlePermissionChecker>
) : Factory<LocationAvailability> {
  override fun get(): LocationAvailability {
    return newLocationAvailability(this.context.get(), this.permissions.get())
  }

  companion object {
    @JvmStatic fun create(
      context: Provider<Context>,
      permissions: Provider<BlePermissionChecker>
    ): LocationAvailabilityFactory {
      return LocationAvailabilityFactory(context, permissions)
    }

    /**
     * Constructs directly from already-resolved values; get() delegates here after resolving its
     * providers.
     */
    fun newLocationAvailability(
      context: Context,
      permissions: BlePermissionChecker
    ): LocationAvailability {
      return LocationAvailability(context, permissions)
    }
  }
}
