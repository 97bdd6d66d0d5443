/*
 * Exposes the map's camera position, which may be null.
 */
package map2

import com.google.android.gms.maps.model.CameraPosition

interface MapModel {
    val cameraPosition: CameraPosition?
}
