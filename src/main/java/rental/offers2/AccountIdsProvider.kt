/*
 * While the user is logged out, this emits an empty list. While logged in, it emits an empty list
 * and then the discount badges fetched from the price API.
 */
package rental.offers2

import app.webview.login.LoginStateObservable
import app.config.TopicListSource
import io.reactivex.rxjava3.core.Observable
import pricing.flexprice.data.api.AuthenticatedFlexPriceApiClient

@javax.inject.Singleton
class AccountIdsProvider(
    private val flexPriceApiClient: AuthenticatedFlexPriceApiClient,
    private val loggedIn: LoginStateObservable
) : TopicListSource {

    override fun observe(): Observable<List<String>> = Observable.defer {
        // Starting with false gives an immediate empty list. distinctUntilChanged stops repeated
        // states from re-fetching, and switchMap drops the old stream when the state changes.
        loggedIn.observe().startWithItem(false).distinctUntilChanged().switchMap { loggedIn: Boolean ->
            if (loggedIn) {
                // Errors become an empty list instead of ending the stream.
                flexPriceApiClient.getDiscountBadges().onErrorReturnItem(emptyList()).startWithItem(emptyList())
            } else {
                Observable.just(emptyList<String>())
            }
        }
    }
}
