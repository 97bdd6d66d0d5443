/*
 * Fills the four injected properties of a FiltersActivity: its filter presenter, analytics
 * tracker, shared-preference wrapper and build series source. Providers are captured once at
 * construction; injectMembers then pulls one value from each provider and hands it to the matching
 * static setter, which simply assigns the activity's property. The static setters can also be
 * called on their own by code that already holds a value and wants to set a single property.
 */
package filter.ui

import app.config.AnalyticsTracker
import app.config.BuildSeriesSource
import dagger.MembersInjector
import javax.inject.Provider
import storage.SharedPreferenceWrapper

class FiltersActivity_MembersInjector : MembersInjector<FiltersActivity> {
  private val filterViewPresenterProvider: Provider<FilterPresenter>

  private val analyticsProvider: Provider<AnalyticsTracker>

  private val preferenceWrapperProvider: Provider<SharedPreferenceWrapper>

  private val buildSeriesRepositoryProvider: Provider<BuildSeriesSource>

  constructor(filterViewPresenterProvider: Provider<FilterPresenter>,
              analyticsProvider: Provider<AnalyticsTracker>,
              preferenceWrapperProvider: Provider<SharedPreferenceWrapper>,
              buildSeriesRepositoryProvider: Provider<BuildSeriesSource>) {
    this.filterViewPresenterProvider = filterViewPresenterProvider
    this.analyticsProvider = analyticsProvider
    this.preferenceWrapperProvider = preferenceWrapperProvider
    this.buildSeriesRepositoryProvider = buildSeriesRepositoryProvider
  }

  /**
   * Each call asks every provider again rather than reusing earlier values, so a later injection
   * overwrites all four properties.
   */
  override fun injectMembers(instance: FiltersActivity) {
    injectFilterViewPresenter(instance, filterViewPresenterProvider.get())
    injectAnalytics(instance, analyticsProvider.get())
    injectPreferenceWrapper(instance, preferenceWrapperProvider.get())
    injectBuildSeriesRepository(instance, buildSeriesRepositoryProvider.get())
  }

  companion object {
    /**
     * Returns the injector typed only as MembersInjector, hiding the concrete class from callers.
     */
    @JvmStatic
    fun create(filterViewPresenterProvider: Provider<FilterPresenter>,
               analyticsProvider: Provider<AnalyticsTracker>,
               preferenceWrapperProvider: Provider<SharedPreferenceWrapper>,
               buildSeriesRepositoryProvider: Provider<BuildSeriesSource>):
        MembersInjector<FiltersActivity> =
        FiltersActivity_MembersInjector(filterViewPresenterProvider, analyticsProvider,
        preferenceWrapperProvider, buildSeriesRepositoryProvider)

    /**
     * Assigns directly to the activity property, so that property must be writable from this
     * package.
     */
    fun injectAnalytics(instance: FiltersActivity, analytics: AnalyticsTracker) {
      instance.analytics = analytics
    }

    fun injectBuildSeriesRepository(instance: FiltersActivity,
                                    buildSeriesRepository: BuildSeriesSource) {
      instance.buildSeriesRepository = buildSeriesRepository
    }

    fun injectFilterViewPresenter(instance: FiltersActivity,
                                  filterViewPresenter: FilterPresenter) {
      instance.filterViewPresenter = filterViewPresenter
    }

    fun injectPreferenceWrapper(instance: FiltersActivity,
                                preferenceWrapper: SharedPreferenceWrapper) {
      instance.preferenceWrapper = preferenceWrapper
    }
  }
}
