package zenreRex

import app.location2.CurrentLocationSource
import connectivity.NetworkConnectivityProvider

class ContactsVisibilityProviderFactory(
	private val currentCity: qa.a_2<CurrentLocationSource>,
	private val networkConnectivityProvider: qa.a_2<NetworkConnectivityProvider>
) : h7.e_2<ContactsVisibilityProvider> {

	/**
	 * Each call builds a new provider from freshly fetched dependencies; nothing is shared between
	 * calls.
	 */
	override fun get(): ContactsVisibilityProvider {
		return newVisibilityProvider(
            currentCity.get(),
            networkConnectivityProvider.get()
		)
	}

	companion object ProviderFactoryHelper {
		@JvmStatic
		fun create(
			currentCity: qa.a_2<CurrentLocationSource>,
			networkConnectivityProvider: qa.a_2<NetworkConnectivityProvider>
		): ContactsVisibilityProviderFactory {
			return ContactsVisibilityProviderFactory(
                currentCity, networkConnectivityProvider
			)
		}

		/**
		 * Builds the provider directly from resolved dependencies, bypassing the qa.a_2 wrappers.
		 */
		fun newVisibilityProvider(
			currentCity: CurrentLocationSource,
			networkConnectivityProvider: NetworkConnectivityProvider
		): ContactsVisibilityProvider {
			return ContactsVisibilityProvider(currentCity, networkConnectivityProvider)
		}
	}

}
