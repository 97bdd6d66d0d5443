package map.camera.domain

import dagger.internal.Factory as e_2
import map2.CameraUpdates
import javax.inject.Provider as a_2
import ui.contracts.ObservableAwaiter

/**
 * Holds providers rather than instances, so each get() resolves fresh dependencies and builds a
 * new stream.
 */
class CameraUpdateStreamFactory(
    private val mapProviderFactory: a_2<CameraUpdates>,
    private val mapModel: a_2<ObservableAwaiter>,
    private val initialCameraUpdateProvider: a_2<CameraInitializer>,
    private val futureCameraUpdateInteractor: a_2<FutureCameraUpdateInteractor>
) : e_2<CameraUpdateStream> {
    /**
     * Every call builds a separate CameraUpdateStream; instances are not shared through this
     * factory.
     */
    override fun `get`(): CameraUpdateStream = newStream(
        mapProviderFactory.get(),
        mapModel.get(),
        initialCameraUpdateProvider.get(),
        futureCameraUpdateInteractor.get()
    )

    companion object {
        // JvmStatic exposes create as a static method to Java callers.
        @JvmStatic
        fun create(
            mapProviderFactory: a_2<CameraUpdates>,
            mapModel: a_2<ObservableAwaiter>,
            initialCameraUpdateProvider: a_2<CameraInitializer>,
            futureCameraUpdateInteractor: a_2<FutureCameraUpdateInteractor>
        ): CameraUpdateStreamFactory = CameraUpdateStreamFactory(mapProviderFactory, mapModel,
        initialCameraUpdateProvider, futureCameraUpdateInteractor)

        // Builds a stream directly from resolved dependencies, bypassing the providers.
        fun newStream(
            mapProviderFactory: CameraUpdates,
            mapModel: ObservableAwaiter,
            initialCameraUpdateProvider: CameraInitializer,
            futureCameraUpdateInteractor: FutureCameraUpdateInteractor
        ): CameraUpdateStream = CameraUpdateStream(mapProviderFactory, mapModel,
        initialCameraUpdateProvider, futureCameraUpdateInteractor)
    }
}
