package feature.altavan.bookstationcar

import concurrency.Scheduler
import framework.SimpleStartStopPresenter
import location.countries.Country
import rx.extensions.toStateObservable
import country.CountryObserver
import scope.Injectable

/**
 * The country stream is turned into state observed on the main thread, so updateState runs there.
 */
@Injectable
class BookStationCarPresenter(
    currentCountryProvider: CountryObserver,
    private val mainThreadScheduler: Scheduler
) : SimpleStartStopPresenter<Country>(
    stateObservable = currentCountryProvider.observe().toStateObservable(),
    mainThreadSchedule = mainThreadScheduler
)
