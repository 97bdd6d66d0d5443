/*
 * Persists a CameraPosition through ReactiveStorage by handing BaseStorage the
 * LAST_CAMERA_POSITION key and the CameraPosition class.
 */
package camera

import com.google.android.gms.maps.model.CameraPosition
import storage.BaseStorage
import storage.ReactiveStorage

@javax.inject.Singleton
class LastCameraPositionStorage(reactiveStorage: ReactiveStorage) :
    BaseStorage<CameraPosition>(
        reactiveStorage,
        "LAST_CAMERA_POSITION",
        CameraPosition::class.java
    )
