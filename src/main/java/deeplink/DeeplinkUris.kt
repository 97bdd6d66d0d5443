/*
 * Turns a deeplink Uri into an InputVehicle, or null for a null Uri; a latlng query parameter
 * picks the lat/lng builder.
 */
package deeplink

import android.net.Uri
import model.InputVehicle

fun inputVehicleFromUri(uri: Uri?): InputVehicle? {
    return parseInputVehicle(uri)
}

private fun parseInputVehicle(data: Uri?): InputVehicle? {
    return data?.run {
        val latLng = getQueryParameter("latlng")
        if (latLng == null) InputVehicle.fromDeeplinkLocation(this) else InputVehicle.fromDeeplinkLatLng(this, latLng)
    }
}
