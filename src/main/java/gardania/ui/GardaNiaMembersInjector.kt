/*
 * Fills GardaNia's presenter field. injectMembers gets a presenter from the provider and assigns
 * it through the static helper. GardaNia runs this from init, before any onStart reads the field.
 */
package gardania.ui

import dagger.MembersInjector
import javax.inject.Provider

class GardaNiaMembersInjector(
    private val networkConnectivityPresenter: Provider<NetworkConnectivityPresenter>
) : MembersInjector<GardaNia> {

    override fun injectMembers(instance: GardaNia) {
        // Calls the provider on each injection; whether instances are shared depends on that
        // provider's binding.
        injectNetworkConnectivityPresenter(instance, networkConnectivityPresenter.get())
    }

    companion object {

        @JvmStatic
        fun create(
            networkConnectivityPresenter: Provider<NetworkConnectivityPresenter>
        ): MembersInjector<GardaNia> = GardaNiaMembersInjector(
            networkConnectivityPresenter = networkConnectivityPresenter
        )

        /**
         * Assigns the lateinit field that GardaNia reads in onStart and onStop.
         */
        fun injectNetworkConnectivityPresenter(
            instance: GardaNia,
            networkConnectivityPresenter: NetworkConnectivityPresenter
        ) {
            instance.networkConnectivityPresenter = networkConnectivityPresenter
        }
    }
}
