/*
 * Dagger factory that builds a ClearPricingWhenLoggedOut from a login-state observable and a
 * VehiclePricingInteractor; get resolves both providers on each call and hands the results to
 * newInstance.
 */
package pricing.domain

import dagger.internal.Factory
import app.webview.login.LoginStateObservable
import javax.inject.Provider

/**
 * Creates [ClearPricingWhenLoggedOut] from the injected providers.
 */
class ClearPricingWhenLoggedOutFactory(
    private val loggedIn: Provider<LoginStateObservable>,
    private val pricing: Provider<VehiclePricingInteractor>
): Factory<ClearPricingWhenLoggedOut> {

    override fun get(): ClearPricingWhenLoggedOut = newInstance(this.loggedIn.get(), this.pricing.get())

    companion object {
        @JvmStatic
        fun create(loggedIn: Provider<LoginStateObservable>, pricing: Provider<VehiclePricingInteractor>) =
            ClearPricingWhenLoggedOutFactory(loggedIn, pricing)

        // Shared construction path for get, usable directly when both dependencies are already
        // resolved.
        fun newInstance(loggedIn: LoginStateObservable, pricing: VehiclePricingInteractor) =
            ClearPricingWhenLoggedOut(loggedIn, pricing)
    }
}
