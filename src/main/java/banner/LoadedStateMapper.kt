package banner

import io.reactivex.rxjava3.functions.Function as l_2
import app.location.permission.LocationPermissionState

internal object LoadedStateMapper : l_2<LocationPermissionState, Boolean> {

    /**
     * Only the Requested subtype counts; other states give false.
     */
    override fun apply(t: LocationPermissionState) = t is LocationPermissionState.Requested

}
