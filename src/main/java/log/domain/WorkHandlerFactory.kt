package log.domain

import android.os.Handler
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

class WorkHandlerFactory(
    private val workHandler: Provider3<Handler>
) : Factory2<RssiLogInteractor> {

    /**
     * Each get() asks the provider for a Handler and builds a new RssiLogInteractor around it.
     */
    override fun get() = createWithHandler(workHandler.get())

    companion object {
        @JvmStatic
        fun create2(
            workHandler: Provider3<Handler>
        ) = WorkHandlerFactory(
            workHandler
        )

        // Lets callers that already hold a Handler build the interactor without a provider.
        fun createWithHandler(workHandler: Handler) = RssiLogInteractor(workHandler)
    }
}
