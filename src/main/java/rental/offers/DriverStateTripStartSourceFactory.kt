/*
 * Dagger factory for DriverStateTripStartSource: get() resolves the DriverStateObserver from its
 * Provider and hands it to createSource, so each get() call builds a new source.
 */
package rental.offers

import app.privilor.DriverStateObserver
import javax.inject.Provider

class DriverStateTripStartSourceFactory(private val cowDriverStateRepository: Provider<DriverStateObserver>) : dagger.internal.Factory<DriverStateTripStartSource> {
    override fun get(): DriverStateTripStartSource = createSource(cowDriverStateRepository.get())

    companion object Factory {
        // Only wraps the Provider; nothing is resolved until get() is called.
        @JvmStatic
        fun create(cowDriverStateRepository: Provider<DriverStateObserver>) = DriverStateTripStartSourceFactory(cowDriverStateRepository)
        fun createSource(cowDriverStateRepository: DriverStateObserver) = DriverStateTripStartSource(cowDriverStateRepository)
    }
}
