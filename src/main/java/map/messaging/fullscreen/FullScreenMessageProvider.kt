package map.messaging.fullscreen

import app.location2.CurrentLocationSource
import app.config.OutageMessageSource
import dagger.Lazy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import model.FullScreenMessage
import model.Location
import rx.extensions.shareReplay
import javax.inject.Singleton
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Provides the list of full screen messages for the current city.
 *
 */
@Singleton
class FullScreenMessageProvider(
  currentCityProvider: Lazy<CurrentLocationSource>,
  outageMessageApi: Lazy<OutageMessageSource>,
  intervalObservable: Observable<Long>
) {

  /**
   * Deferred so the interval and the outage fetch start only when cityMessages is subscribed. It
   * is not shared itself, so each subscription gets its own timer.
   */
  private val intervalMessages: Observable<List<FullScreenMessage>> =
    Observable.defer { createIntervalMessages(intervalObservable, outageMessageApi) }

  /**
   * shareReplay lets every subscriber share one upstream and receive the latest filtered list
   * right away.
   */
  val cityMessages: Observable<List<FullScreenMessage>> =
    Observable.defer { createCityMessages(currentCityProvider, this) }.shareReplay()

  companion object {
    private fun createIntervalMessages(
      intervalObservable: Observable<Long>,
      outageMessageApi: Lazy<OutageMessageSource>
    ): ObservableSource<List<FullScreenMessage>> {
      // switchMapMaybe drops a fetch still running when the next tick arrives. A failed fetch
      // emits nothing, and the next tick fetches again.
      return intervalObservable
        .switchMapMaybe { outageMessageApi.get().fetchOutageMessages("FullScreenMessageProvider").toMaybe().onErrorComplete() }
        .map(FullScreenMessageMapper)
    }

    private fun createCityMessages(
      currentCityProvider: Lazy<CurrentLocationSource>,
      provider: FullScreenMessageProvider
    ): ObservableSource<List<FullScreenMessage>> {
      // Nothing is emitted until both a location and a first message list have arrived. After
      // that, a change in either one filters again. distinctUntilChanged stops an unchanged result
      // from being emitted a second time.
      return Observable.combineLatest(currentCityProvider.get().observeNewLocation(), provider.intervalMessages, this::filterAlertsForLocation).distinctUntilChanged()
    }

    private fun filterAlertsForLocation(
      location: Location,
      alerts: List<FullScreenMessage>
    ): List<FullScreenMessage> {
      // location.id is converted with toInt before the comparison, so both ids have to fall within
      // Int range to match.
      return alerts.filter { it.locationId == location.id.toInt() }.toList()
    }
  }

  /**
   *
   * @param outageMessageApi used to fetch outage messages
   * @param currentCityProvider used to obtain current city
   */
  @Inject constructor(
    outageMessageApi: Lazy<OutageMessageSource>,
    currentCityProvider: Lazy<CurrentLocationSource>
  ) : this(currentCityProvider, outageMessageApi, Observable.interval(0L,5L, TimeUnit.MINUTES))
}
