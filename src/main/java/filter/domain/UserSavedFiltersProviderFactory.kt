/*
 * Supplies UserSavedFiltersProvider instances built from preference storage, a build series source
 * and an IO scheduler. get() resolves all three Providers right away and passes the instances to
 * createProvider. Every dependency is thus obtained when the provider is built, and again on each
 * call to get().
 */
package filter.domain

import io.reactivex.rxjava3.core.Scheduler
import app.config.BuildSeriesSource
import dagger.internal.Factory
import javax.inject.Provider
import storage.SharedPreferenceWrapper

class UserSavedFiltersProviderFactory(
        private val sharedPreferenceWrapper: Provider<SharedPreferenceWrapper>,
        private val buildSeriesRepository: Provider<BuildSeriesSource>,
        private val ioScheduler: Provider<Scheduler>
) : Factory<UserSavedFiltersProvider> {

    override fun get(): UserSavedFiltersProvider =
            Creator.createProvider(sharedPreferenceWrapper.get(), buildSeriesRepository.get(), ioScheduler.get())

    companion object Creator {
        // Only keeps the Providers; @JvmStatic lets Java call this directly on the class instead
        // of through Creator.
        @JvmStatic
        fun create(sharedPreferenceWrapper: Provider<SharedPreferenceWrapper>,
                   buildSeriesRepository: Provider<BuildSeriesSource>,
                   ioScheduler: Provider<Scheduler>): UserSavedFiltersProviderFactory =
                UserSavedFiltersProviderFactory(sharedPreferenceWrapper, buildSeriesRepository, ioScheduler)

        // Builds the provider from already resolved instances, for callers that do not hold
        // Provider wrappers.
        fun createProvider(sharedPreferenceWrapper: SharedPreferenceWrapper,
                           buildSeriesRepository: BuildSeriesSource,
                           ioScheduler: Scheduler): UserSavedFiltersProvider =
                UserSavedFiltersProvider(sharedPreferenceWrapper, buildSeriesRepository, ioScheduler)
    }
}
