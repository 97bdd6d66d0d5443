/*
 * A Dagger-style factory for CameraPresenter that keeps three providers and resolves each one on
 * every get call. Whether instances are shared is therefore up to how each provider is scoped.
 */
package map.camera.ui

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import map.camera.domain.CameraUpdateStream
import map.camera.domain.LastCameraPositionSaver
import javax.inject.Provider

class CameraPresenterFactory(
    private val cameraInteractor: Provider<CameraUpdateStream>,
    private val lastCameraPositionInteractor: Provider<LastCameraPositionSaver>,
    private val mainThread: Provider<Scheduler>
) : Factory<CameraPresenter> {

    /**
     * The arguments follow the presenter constructor's order: the update stream, the position
     * saver, then the scheduler used to deliver states to the view.
     */
    override fun get(): CameraPresenter {
        return newCameraPresenter(
            cameraInteractor = cameraInteractor.get(),
            lastCameraPositionInteractor = lastCameraPositionInteractor.get(),
            mainThread = mainThread.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            cameraInteractor: Provider<CameraUpdateStream>,
            lastCameraPositionInteractor: Provider<LastCameraPositionSaver>,
            mainThread: Provider<Scheduler>
        ): CameraPresenterFactory {
            return CameraPresenterFactory(
                cameraInteractor, lastCameraPositionInteractor, mainThread
            )
        }

        /**
         * A plain constructor call, and the one place get builds a presenter.
         */
        fun newCameraPresenter(
            cameraInteractor: CameraUpdateStream,
            lastCameraPositionInteractor: LastCameraPositionSaver,
            mainThread: Scheduler
        ): CameraPresenter {
            return CameraPresenter(cameraInteractor, lastCameraPositionInteractor, mainThread)
        }
    }
}
