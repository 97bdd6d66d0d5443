package rental.offers2

import app.webview.login.LoginStateObservable
import app.config.TopicListSource
import fa.o_2
import pricing.flexprice.data.api.AuthenticatedFlexPriceApiClient

@p8.b_2
class AccountIdsProvider(
    private val flexPriceApiClient: AuthenticatedFlexPriceApiClient,
    private val loggedIn: LoginStateObservable
) : TopicListSource {

    override fun observe(): o_2<List<String>> = o_2.C {
        // Login state starts as false and repeats are dropped, so account ids are only refetched
        // when the state actually changes.
        loggedIn.observe().s1(false).L().A1 { loggedIn: Boolean ->
            if (loggedIn) {
                // A failed account-id request yields an empty list instead of an error, which
                // keeps the outer stream alive.
                flexPriceApiClient.getAccountIds().s1(emptyList())
            } else {
                o_2.E0(emptyList<String>())
            }
        }
    }
}
