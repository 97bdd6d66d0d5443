/*
 * Implements Dagger's Factory for ContactsVisibilityProvider. create stores the two
 * javax.inject.Provider wrappers, and each get call resolves them and passes the results to
 * newVisibilityProvider.
 */
package zenreRex

import app.location2.CurrentLocationSource
import connectivity.NetworkConnectivityProvider

class ContactsVisibilityProviderFactory(
	private val currentCity: javax.inject.Provider<CurrentLocationSource>,
	private val networkConnectivityProvider: javax.inject.Provider<NetworkConnectivityProvider>
) : dagger.internal.Factory<ContactsVisibilityProvider> {

	/**
	 * Builds a new ContactsVisibilityProvider on every call, from whatever the two wrappers return
	 * at that moment.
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
			currentCity: javax.inject.Provider<CurrentLocationSource>,
			networkConnectivityProvider: javax.inject.Provider<NetworkConnectivityProvider>
		): ContactsVisibilityProviderFactory {
			// Only stores the wrappers; nothing is resolved until get is called.
			return ContactsVisibilityProviderFactory(
                currentCity, networkConnectivityProvider
			)
		}

		/**
		 * Builds the provider directly from resolved dependencies, bypassing the javax.inject.Provider wrappers.
		 */
		fun newVisibilityProvider(
			currentCity: CurrentLocationSource,
			networkConnectivityProvider: NetworkConnectivityProvider
		): ContactsVisibilityProvider {
			return ContactsVisibilityProvider(currentCity, networkConnectivityProvider)
		}
	}

}
