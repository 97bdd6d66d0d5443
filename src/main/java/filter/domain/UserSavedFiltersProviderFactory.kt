package filter.domain

import io.reactivex.rxjava3.core.Scheduler
import app.config.BuildSeriesSource
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3
import storage.SharedPreferenceWrapper

class UserSavedFiltersProviderFactory(
        private val sharedPreferenceWrapper: Provider3<SharedPreferenceWrapper>,
        private val buildSeriesRepository: Provider3<BuildSeriesSource>,
        private val ioScheduler: Provider3<Scheduler>
) : Factory2<UserSavedFiltersProvider> {

    /**
     * Resolves all three dependencies immediately and returns a new UserSavedFiltersProvider on
     * every call.
     */
    override fun get(): UserSavedFiltersProvider =
            Creator.createProvider(sharedPreferenceWrapper.get(), buildSeriesRepository.get(), ioScheduler.get())

    companion object Creator {
        // Static entry point for Java callers; it stores the providers without resolving them.
        @JvmStatic
        fun create(sharedPreferenceWrapper: Provider3<SharedPreferenceWrapper>,
                   buildSeriesRepository: Provider3<BuildSeriesSource>,
                   ioScheduler: Provider3<Scheduler>): UserSavedFiltersProviderFactory =
                UserSavedFiltersProviderFactory(sharedPreferenceWrapper, buildSeriesRepository, ioScheduler)

        // Builds the provider from already resolved instances, for callers that do not hold
        // Provider3 wrappers.
        fun createProvider(sharedPreferenceWrapper: SharedPreferenceWrapper,
                           buildSeriesRepository: BuildSeriesSource,
                           ioScheduler: Scheduler): UserSavedFiltersProvider =
                UserSavedFiltersProvider(sharedPreferenceWrapper, buildSeriesRepository, ioScheduler)
    }
}
