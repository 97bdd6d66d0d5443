/*
 * Implements a Dagger Factory that builds PrebookingApiClient from providers. get wraps the API
 * and logger providers in DoubleCheck.lazy, so each is resolved on first use and then reused by
 * that client. The build-series source, location awaiter and Moshi lazy are fetched right away.
 * create and newPrebookingApiClient are static entry points that only forward their arguments.
 */
package prebooking2

import dagger.Lazy
import app.location2.LocationAwaiter
import com.squareup.moshi.Moshi
import app.config.ApiCallLogger
import app.config.BuildSeriesSource
import dagger.internal.Factory
import dagger.internal.DoubleCheck
import kotlin.Lazy as LazyValue
import javax.inject.Provider

class PrebookingApiClientFactory(
    private val prebookingTripApi: Provider<PrebookingApi>,
    private val backend: Provider<ApiCallLogger>,
    private val buildSeriesRepository: Provider<BuildSeriesSource>,
    private val appConfigProvider: Provider<LocationAwaiter>,
    private val moshi: Provider<LazyValue<Moshi>>,
) : Factory<PrebookingApiClient> {
    /**
     * Each call builds a new client with fresh lazy wrappers, so two clients never share the same
     * wrapper instances.
     */
    override fun get(): PrebookingApiClient = newPrebookingApiClient(
        prebookingTripApi = DoubleCheck.lazy(prebookingTripApi),
        backend = DoubleCheck.lazy(backend),
        buildSeriesRepository = buildSeriesRepository.get(),
        appConfigProvider = appConfigProvider.get(),
        moshi = this.moshi.get(),
    )

    companion object {
        @JvmStatic
        fun create(
            prebookingTripApi: Provider<PrebookingApi>,
            backend: Provider<ApiCallLogger>,
            buildSeriesRepository: Provider<BuildSeriesSource>,
            appConfigProvider: Provider<LocationAwaiter>,
            moshi: Provider<LazyValue<Moshi>>,
        ): PrebookingApiClientFactory =
            PrebookingApiClientFactory(
                prebookingTripApi,
                backend,
                buildSeriesRepository,
                appConfigProvider,
                moshi,
            )

        fun newPrebookingApiClient(
            prebookingTripApi: Lazy<PrebookingApi>,
            backend: Lazy<ApiCallLogger>,
            buildSeriesRepository: BuildSeriesSource,
            appConfigProvider: LocationAwaiter,
            moshi: LazyValue<Moshi>,
        ): PrebookingApiClient = PrebookingApiClient(
            prebookingTripApi = prebookingTripApi,
            backend = backend,
            buildSeriesRepository = buildSeriesRepository,
            appConfigProvider = appConfigProvider,
            moshi = moshi,
        )
    }
}
