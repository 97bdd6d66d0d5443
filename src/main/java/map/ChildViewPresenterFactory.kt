/*
 * Dagger-style factory for ChildViewPresenter: each get resolves the MapCameraController from its
 * Provider and passes it to newInstance, so every call builds a new presenter, while create only
 * wraps the provider.
 */
package map

import dagger.internal.Factory
import javax.inject.Provider

class ChildViewPresenterFactory(
    private val mapViewBoundsLogic: Provider<MapCameraController>,
) : Factory<ChildViewPresenter> {

    override fun get(): ChildViewPresenter {
        return newInstance(mapViewBoundsLogic.get())
    }

    companion object {
        @JvmStatic
        fun create(
            mapViewBoundsLogic: Provider<MapCameraController>,
        ): ChildViewPresenterFactory {
            return ChildViewPresenterFactory(mapViewBoundsLogic)
        }

        fun newInstance(mapViewBoundsLogic: MapCameraController): ChildViewPresenter {
            return ChildViewPresenter(mapViewBoundsLogic)
        }
    }
}
