package rental.offers

import app.privilor.DriverStateObserver
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

class DriverStateTripStartSourceFactory(private val cowDriverStateRepository: Provider3<DriverStateObserver>) : Factory2<DriverStateTripStartSource> {
    /**
     * Resolves the observer each time get() is called, so every call builds a new source.
     */
    override fun get(): DriverStateTripStartSource = createSource(cowDriverStateRepository.get())

    companion object Factory {
        @JvmStatic
        fun create(cowDriverStateRepository: Provider3<DriverStateObserver>) = DriverStateTripStartSourceFactory(cowDriverStateRepository)
        // Builds the source from an already resolved observer, skipping the provider.
        fun createSource(cowDriverStateRepository: DriverStateObserver) = DriverStateTripStartSource(cowDriverStateRepository)
    }
}
