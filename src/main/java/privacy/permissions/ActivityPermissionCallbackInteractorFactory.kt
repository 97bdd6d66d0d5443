/*
 * Dagger factory that builds ActivityPermissionCallbackInteractor from Providers. The activity is
 * resolved on each get(). The three collaborators are wrapped with DoubleCheck.lazy, so each is
 * created only when the interactor first calls get() on it and is cached afterward.
 */
package privacy.permissions

import android.app.Activity
import dagger.Lazy
import dagger.internal.DoubleCheck.lazy
import dagger.internal.Factory
import javax.inject.Provider
import app.location.permission.LocationPermissionStateStore
import app.vehicle.PreconditionsInteractor

class ActivityPermissionCallbackInteractorFactory(
  private val activity: Provider<Activity>,
  private val runtimePermissions: Provider<RuntimePermissions>,
  private val locationPermissionGrantedInteractor: Provider<LocationPermissionStateStore>,
  private val missingRentalPreconditionInteractor: Provider<PreconditionsInteractor>
) : Factory<ActivityPermissionCallbackInteractor> {
  /**
   * Each call returns a new interactor with new Lazy wrappers, so the caching is per instance.
   */
  public override fun get(): ActivityPermissionCallbackInteractor =
      newInstance(activity.get(), lazy(runtimePermissions),
      lazy(locationPermissionGrantedInteractor),
      lazy(missingRentalPreconditionInteractor))

  public companion object {
    @JvmStatic
    public fun create(
      activity: Provider<Activity>,
      runtimePermissions: Provider<RuntimePermissions>,
      locationPermissionGrantedInteractor: Provider<LocationPermissionStateStore>,
      missingRentalPreconditionInteractor: Provider<PreconditionsInteractor>
    ): ActivityPermissionCallbackInteractorFactory = ActivityPermissionCallbackInteractorFactory(activity,
        runtimePermissions, locationPermissionGrantedInteractor,
        missingRentalPreconditionInteractor)

    // Calls the constructor directly, for callers that already hold the activity and the Lazy
    // values, bypassing the Providers.
    public fun newInstance(
      activity: Activity,
      runtimePermissions: Lazy<RuntimePermissions>,
      locationPermissionGrantedInteractor: Lazy<LocationPermissionStateStore>,
      missingRentalPreconditionInteractor: Lazy<PreconditionsInteractor>
    ): ActivityPermissionCallbackInteractor = ActivityPermissionCallbackInteractor(activity,
        runtimePermissions, locationPermissionGrantedInteractor,
        missingRentalPreconditionInteractor)
  }
}
