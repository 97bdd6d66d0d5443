/*
 * A Dagger-style factory that builds a CameraComponent, taking an activity and a presenter from
 * their providers on each get call.
 */
package map.camera.ui

import androidx.activity.ComponentActivity
import dagger.internal.Factory
import javax.inject.Provider

class CameraComponentFactory(
    private val componentActivity: Provider<ComponentActivity>,
    private val cameraPresenter: Provider<CameraPresenter>
) : Factory<CameraComponent> {

    override fun get(): CameraComponent {
        return newCameraComponent(
            componentActivity = componentActivity.get(),
            cameraPresenter = cameraPresenter.get()
        )
    }

    companion object {
        /**
         * The static entry point only stores the providers, so nothing is resolved until get runs.
         */
        @JvmStatic
        fun create(
            componentActivity: Provider<ComponentActivity>,
            cameraPresenter: Provider<CameraPresenter>
        ): CameraComponentFactory {
            return CameraComponentFactory(componentActivity, cameraPresenter)
        }

        /**
         * A direct constructor call used by get, and usable wherever the instances are already at
         * hand.
         */
        fun newCameraComponent(
            componentActivity: ComponentActivity,
            cameraPresenter: CameraPresenter
        ): CameraComponent {
            return CameraComponent(componentActivity, cameraPresenter)
        }
    }
}
