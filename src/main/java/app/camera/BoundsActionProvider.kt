/*
 * Acts as a Dagger factory that builds a CameraAction. Each get() call reads a FeatureSupport and
 * a CameraComponent from their providers and passes them to
 * CameraBoundsFactory.createBoundsAction. create is the static entry point that wraps the three
 * inputs. provideBoundsAction makes the call and rejects a null result with a fixed message.
 */
package app.camera

import app.config.FeatureSupport
import dagger.internal.Factory as e_2
import dagger.internal.Preconditions as i_2
import map.camera.ui.CameraComponent
import map2.CameraAction
import javax.inject.Provider as a_2

class BoundsActionProvider(
    private val module: CameraBoundsFactory,
    private val buildType: a_2<FeatureSupport>,
    private val cameraView: a_2<CameraComponent>
) : e_2<CameraAction> {

    /**
     * Both providers are queried on every call, so whether the action's inputs are shared depends
     * on how those providers are scoped.
     */
    override fun get(): CameraAction = provideBoundsAction(
        module,
        buildType.get(),
        cameraView.get()
    )

    companion object {
        @JvmStatic
        fun create(
            module: CameraBoundsFactory,
            buildType: a_2<FeatureSupport>,
            cameraView: a_2<CameraComponent>
        ): BoundsActionProvider =
            BoundsActionProvider(
                module,
                buildType,
                cameraView
            )

        // checkNotNull throws with the given message if the factory returns null, because the
        // CameraAction binding is non-nullable.
        fun provideBoundsAction(
            module: CameraBoundsFactory,
            buildType: FeatureSupport,
            cameraView: CameraComponent
        ): CameraAction = i_2.checkNotNull(
            module.createBoundsAction(
                buildType,
                cameraView
            ),
            "Cannot return null from a non-@Nullable @Provides method"
        )
    }
}
