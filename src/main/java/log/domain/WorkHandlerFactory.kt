/*
 * Dagger-style factory for RssiLogInteractor: get pulls a Handler from the injected provider on
 * every call and passes it to createWithHandler, which builds a new interactor each time.
 */
package log.domain

import android.os.Handler
import dagger.internal.Factory
import javax.inject.Provider

class WorkHandlerFactory(
    private val workHandler: Provider<Handler>
) : Factory<RssiLogInteractor> {

    override fun get() = createWithHandler(workHandler.get())

    companion object {
        @JvmStatic
        fun create2(
            workHandler: Provider<Handler>
        ) = WorkHandlerFactory(
            workHandler
        )

        fun createWithHandler(workHandler: Handler) = RssiLogInteractor(workHandler)
    }
}
