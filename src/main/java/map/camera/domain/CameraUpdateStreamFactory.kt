/*
 * Dagger factory that builds a CameraUpdateStream from four providers. get() asks each Provider
 * for an instance on every call and passes them to newStream, so every get() yields a new stream.
 * create only wraps the providers in a factory instance.
 */
package map.camera.domain

import dagger.internal.Factory
import map2.CameraUpdates
import javax.inject.Provider
import ui.contracts.ObservableAwaiter

class CameraUpdateStreamFactory(
    private val mapProviderFactory: Provider<CameraUpdates>,
    private val mapModel: Provider<ObservableAwaiter>,
    private val initialCameraUpdateProvider: Provider<CameraInitializer>,
    private val futureCameraUpdateInteractor: Provider<FutureCameraUpdateInteractor>
) : Factory<CameraUpdateStream> {
    /**
     * Provider.get runs on each call, so this factory caches nothing between calls.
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
            mapProviderFactory: Provider<CameraUpdates>,
            mapModel: Provider<ObservableAwaiter>,
            initialCameraUpdateProvider: Provider<CameraInitializer>,
            futureCameraUpdateInteractor: Provider<FutureCameraUpdateInteractor>
        ): CameraUpdateStreamFactory = CameraUpdateStreamFactory(mapProviderFactory, mapModel,
        initialCameraUpdateProvider, futureCameraUpdateInteractor)

        // Builds the stream directly from ready instances, bypassing providers.
        fun newStream(
            mapProviderFactory: CameraUpdates,
            mapModel: ObservableAwaiter,
            initialCameraUpdateProvider: CameraInitializer,
            futureCameraUpdateInteractor: FutureCameraUpdateInteractor
        ): CameraUpdateStream = CameraUpdateStream(mapProviderFactory, mapModel,
        initialCameraUpdateProvider, futureCameraUpdateInteractor)
    }
}
