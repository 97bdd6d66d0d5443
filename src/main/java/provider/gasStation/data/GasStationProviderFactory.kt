/*
 * Builds GasStationProvider instances for Dagger without resolving their dependencies up front.
 * create stores four Providers. Each get call wraps every Provider with DoubleCheck.lazy and
 * passes the results to newInstance, which calls the constructor. A dependency is therefore
 * fetched only when the provider first calls get on its Lazy, and then at most once per Lazy.
 */
package provider.gasStation.data

import app.info.display.ClockProvider
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import dagger.internal.DoubleCheck
import dagger.Lazy
import javax.inject.Provider

class GasStationProviderFactory(
    private val gasStationsApiClient: Provider<GasStationsApiClient>,
    private val gasStationsDao: Provider<GasStationsDao>,
    private val clock: Provider<ClockProvider>,
    private val ioScheduler: Provider<Scheduler>
) : Factory<GasStationProvider> {

    /**
     * Each call makes a new GasStationProvider with fresh Lazy wrappers, so cached dependencies
     * are not shared between instances returned by separate get calls.
     */
    override fun get(): GasStationProvider {
        return newInstance(
            gasStationsApiClient = DoubleCheck.lazy(gasStationsApiClient),
            gasStationsDao = DoubleCheck.lazy(gasStationsDao),
            clock = DoubleCheck.lazy(clock),
            ioScheduler = DoubleCheck.lazy(ioScheduler)
        )
    }

    companion object {
        @JvmStatic
        fun create(
            gasStationsApiClient: Provider<GasStationsApiClient>,
            gasStationsDao: Provider<GasStationsDao>,
            clock: Provider<ClockProvider>,
            ioScheduler: Provider<Scheduler>
        ): GasStationProviderFactory {
            return GasStationProviderFactory(
                gasStationsApiClient = gasStationsApiClient,
                gasStationsDao = gasStationsDao,
                clock = clock,
                ioScheduler = ioScheduler
            )
        }

        /**
         * Takes Lazy handles that are already built, so callers that have their own Lazy values
         * can skip the Provider wrapping in get.
         */
        fun newInstance(
            gasStationsApiClient: Lazy<GasStationsApiClient>,
            gasStationsDao: Lazy<GasStationsDao>,
            clock: Lazy<ClockProvider>,
            ioScheduler: Lazy<Scheduler>
        ): GasStationProvider {
            return GasStationProvider(
                gasStationsApiClient = gasStationsApiClient,
                gasStationsDao = gasStationsDao,
                clock = clock,
                ioScheduler = ioScheduler
            )
        }
    }
}
