/*
 * Clears pricing offers when the login state turns false; the subscription exists only between
 * onForeground and onBackground.
 */
package pricing.domain

import android_base.AutoDispose
import javax.inject.Singleton
import lifecycle.AppLifecycleListener
import app.webview.login.LoginStateObservable
import rx.observers.subscribeStrictly

@Singleton
class ClearPricingWhenLoggedOut(
    private val loggedIn: LoginStateObservable,
    private val pricing: VehiclePricingInteractor
) : AppLifecycleListener,
    AutoDispose by AutoDispose() {

    override fun onForeground() {
        // distinctUntilChanged stops a repeated false from clearing again, but the first false
        // after each foreground still clears.
        loggedIn.observe()
            .distinctUntilChanged()
            .subscribeStrictly { loggedIn ->
                if (!loggedIn) {
                    pricing.clearOffers()
                }
            }
            .autoDispose("ClearPricingWhenLoggedOut")
    }

    override fun onBackground() = disposeAll()
}
