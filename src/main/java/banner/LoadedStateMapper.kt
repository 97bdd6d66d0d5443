/*
 * Turns a permission state into true only when it is the Requested variant.
 */
package banner

import io.reactivex.rxjava3.functions.Function
import app.location.permission.LocationPermissionState

internal object LoadedStateMapper : Function<LocationPermissionState, Boolean> {

    override fun apply(t: LocationPermissionState) = t is LocationPermissionState.Requested

}
