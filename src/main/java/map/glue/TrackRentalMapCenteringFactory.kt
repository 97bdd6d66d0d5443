/*
 * Supplies TrackRentalMapCentering instances for dependency injection. create keeps four
 * providers; get() resolves them in the order mapModel, rentalCameraAnimationProvider,
 * rentalMapBoundsInteractor, cameraView and hands the results to newInstance. newInstance calls
 * the constructor with named arguments, so parameter order elsewhere does not affect which value
 * goes where.
 */
package map.glue

import ui.contracts.BoundsSource
import dagger.internal.Factory
import map.MapModel
import map.camera.ui.CameraComponent
import javax.inject.Provider
import trip.ConnectivityEnabledRelay

internal class TrackRentalMapCenteringFactory(
    private val mapModel: Provider<MapModel>,
    private val rentalCameraAnimationProvider: Provider<ConnectivityEnabledRelay>,
    private val rentalMapBoundsInteractor: Provider<BoundsSource>,
    private val cameraView: Provider<CameraComponent>,
)  : Factory<TrackRentalMapCentering> {
    /**
     * Every provider is resolved eagerly on each call, unlike a Lazy wrapper, so a failure in any
     * binding surfaces here and no object is built.
     */
    override fun get(): TrackRentalMapCentering = newInstance(
        mapModel = mapModel.get(),
        rentalCameraAnimationProvider = rentalCameraAnimationProvider.get(),
        rentalMapBoundsInteractor = rentalMapBoundsInteractor.get(),
        cameraView = cameraView.get()
    )

    companion object {
        // @JvmStatic exposes create as a static method to Java callers; it only stores the
        // providers and resolves none of them.
        @JvmStatic
        fun create(
            mapModel: Provider<MapModel>,
            rentalCameraAnimationProvider: Provider<ConnectivityEnabledRelay>,
            rentalMapBoundsInteractor: Provider<BoundsSource>,
            cameraView: Provider<CameraComponent>,
        ): TrackRentalMapCenteringFactory =
            TrackRentalMapCenteringFactory(
                mapModel = mapModel,
                rentalCameraAnimationProvider = rentalCameraAnimationProvider,
                rentalMapBoundsInteractor = rentalMapBoundsInteractor,
                cameraView = cameraView
            )

        fun newInstance(
            mapModel: MapModel,
            rentalCameraAnimationProvider: ConnectivityEnabledRelay,
            rentalMapBoundsInteractor: BoundsSource,
            cameraView: CameraComponent,
        ): TrackRentalMapCentering =
            TrackRentalMapCentering(
                mapModel = mapModel,
                rentalCameraAnimationProvider = rentalCameraAnimationProvider,
                rentalMapBoundsInteractor = rentalMapBoundsInteractor,
                cameraView = cameraView
            )
    }
}
