/*
 * Exposes the city title stream from CityTitleProvider as an Observable and passes it, with the
 * main-thread scheduler and a true flag, to SimpleStartStopPresenter.
 */
package rental.f2m_rent.ui

import scopes.Injectable
import ui.citytitle.CityTitleProvider
import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter

@Injectable
class F2MRentPresenter(
    f2mRentInteractor: CityTitleProvider,
    private val mainThread: Scheduler
) : SimpleStartStopPresenter<String>(
    f2mRentInteractor
        .observeCityTitle()
        .toObservable(),
    mainThread,
    true
) {
}
