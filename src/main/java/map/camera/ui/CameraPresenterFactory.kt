package map.camera.ui

import io.reactivex.rxjava3.core.Scheduler as v_2
import dagger.internal.Factory as e_2
import map.camera.domain.CameraUpdateStream
import map.camera.domain.LastCameraPositionSaver
import javax.inject.Provider as a_2

/**
 * Provider-backed factory: each get() resolves all three dependencies afresh and builds a new
 * presenter.
 */
class CameraPresenterFactory(
    private val cameraInteractor: a_2<CameraUpdateStream>,
    private val lastCameraPositionInteractor: a_2<LastCameraPositionSaver>,
    private val mainThread: a_2<v_2>
) : e_2<CameraPresenter> {

    override fun get(): CameraPresenter {
        return newCameraPresenter(
            cameraInteractor = cameraInteractor.get(),
            lastCameraPositionInteractor = lastCameraPositionInteractor.get(),
            mainThread = mainThread.get()
        )
    }

    companion object {
        /**
         * JvmStatic so callers in Java can invoke create without going through Companion.
         */
        @JvmStatic
        fun create(
            cameraInteractor: a_2<CameraUpdateStream>,
            lastCameraPositionInteractor: a_2<LastCameraPositionSaver>,
            mainThread: a_2<v_2>
        ): CameraPresenterFactory {
            return CameraPresenterFactory(
                cameraInteractor, lastCameraPositionInteractor, mainThread
            )
        }

        /**
         * Direct construction path for callers that already hold resolved dependencies instead of
         * providers.
         */
        fun newCameraPresenter(
            cameraInteractor: CameraUpdateStream,
            lastCameraPositionInteractor: LastCameraPositionSaver,
            mainThread: v_2
        ): CameraPresenter {
            return CameraPresenter(cameraInteractor, lastCameraPositionInteractor, mainThread)
        }
    }
}
