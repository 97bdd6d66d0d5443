/*
 * Presenter that supplies the view with the current Country. It passes the CountryObserver stream,
 * filtered by filterNotEmpty, to SimpleStartStopPresenter along with the main-thread scheduler;
 * the view calls its onStart and onStop.
 */
package feature.altavan.bookstationcar

import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import location.countries.Country
import rx.extensions.filterNotEmpty
import country.CountryObserver
import scopes.Injectable

@Injectable
class BookStationCarPresenter(
    currentCountryProvider: CountryObserver,
    private val mainThreadScheduler: Scheduler
) : SimpleStartStopPresenter<Country>(
    stateObservable = currentCountryProvider.observe().filterNotEmpty(),
    scheduler = mainThreadScheduler
)
