/*
 * Dagger provider methods that adapt AppConfigProvider and AppConfigStorage into small
 * single-purpose interfaces: an availability toggle, a one-shot wait for configured locations, and
 * a stream of distinct pin image URLs.
 */
package appconfig

import app.config.StringListSource
import app.config.ToggleObservable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.location2.LocationAwaiter
import model.Location
import rx.extensions.filterNotEmpty as filterPresent
import rx.model.toOptional

class AppConfigModule {

  @dagger.Provides
  fun provideAvailability(it: AppConfigProvider): ToggleObservable = object : ToggleObservable {
    // Emits true first, so subscribers start as available before the provider reports anything.
    override fun observe(): Observable<Boolean> =
      it.availability.startWithItem(true)
  }


  @dagger.Provides
  fun ConfiguredCities(it: AppConfigProvider): LocationAwaiter = object : LocationAwaiter {
    // Only the first config is used, and the Single errors if config completes without emitting.
    override fun await(): Single<List<Location>> = it
      .config
      .firstOrError()
      .map(AppConfig::locations)
  }

  @dagger.Provides
  fun providePinImageUrls(it: AppConfigStorage): StringListSource = object : StringListSource {
    override fun observe(): Observable<List<String>> =
      it.observableGet()
        .map {
          val (appConfig) = it
          // For pin URLs a, a, b this gives [a, b]. A null config or null series list becomes an
          // empty optional, which filterPresent drops, so nothing is emitted until a config is
          // stored.
          val urls = appConfig?.allBuildSeries?.list
            ?.map { it.pinImageUrl }
            ?.distinct()
          (if (appConfig != null && urls != null) urls else null).toOptional()
        }
        .filterPresent()
        .distinctUntilChanged()
  }
}
