/*
 * Factory that builds VehiclePricingInteractor from providers of a login state observable and a
 * reserved vehicle pricing repository wrapper. The providers are stored when the factory is
 * created and read only when an interactor is requested.
 */
package pricing.domain

import dagger.internal.Factory
import javax.inject.Provider
import app.webview.login.LoginStateObservable
import pricing.data.ReservedVehiclePricingRepositoryWrapper

class VehiclePricingInteractorFactory(
        private val accountManager: Provider<LoginStateObservable>,
        private val reservedPricingRepositoryWrapper: Provider<ReservedVehiclePricingRepositoryWrapper>
) : Factory<VehiclePricingInteractor> {

    /**
     * Both providers are read on every get(), so each call constructs a new interactor from
     * whatever instances the providers return.
     */
    override fun get(): VehiclePricingInteractor =
            newInstance(accountManager.get(), reservedPricingRepositoryWrapper.get())

    companion object {
        // Exposed as a static method to Java callers; it only stores the providers and resolves
        // nothing until get() is called.
        @JvmStatic
        fun create(
                accountManager: Provider<LoginStateObservable>,
                reservedPricingRepositoryWrapper: Provider<ReservedVehiclePricingRepositoryWrapper>
        ): VehiclePricingInteractorFactory =
                VehiclePricingInteractorFactory(accountManager, reservedPricingRepositoryWrapper)

        // Takes already-resolved dependencies, so an interactor can be built directly without
        // going through providers.
        fun newInstance(
                accountManager: LoginStateObservable,
                reservedPricingRepositoryWrapper: ReservedVehiclePricingRepositoryWrapper
        ): VehiclePricingInteractor =
                VehiclePricingInteractor(accountManager, reservedPricingRepositoryWrapper)
    }
}
