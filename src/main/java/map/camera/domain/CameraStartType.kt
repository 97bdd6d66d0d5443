/*
 * Models the three ways the map camera can start; only the resume case carries a saved
 * CameraPosition.
 */
package map.camera.domain

import com.google.android.gms.maps.model.CameraPosition

sealed class CameraStartType {

    object DefaultStartType : CameraStartType()

    data class ResumeToSavedPositionType(val lastCameraPosition: CameraPosition) : CameraStartType()

    object NoResumeType : CameraStartType()
}
