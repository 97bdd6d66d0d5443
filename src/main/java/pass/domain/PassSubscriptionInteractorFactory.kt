/*
 * Builds PassSubscriptionInteractor from providers. The resolver and login state are fetched
 * eagerly on each get. The legal entity and location providers are wrapped with DoubleCheck.lazy,
 * so they are only obtained when a lookup first needs them. Each get call returns a new
 * interactor.
 */
package pass.domain

import app.config.DeepLinkResolver
import app.location2.CurrentLocationSource
import dagger.internal.Factory
import dagger.internal.DoubleCheck
import dagger.Lazy
import app.legalentity.LegalEntityProvider
import app.webview.login.LoginStateObservable
import javax.inject.Provider

class PassSubscriptionInteractorFactory(
	private val environment: Provider<DeepLinkResolver>,
	private val userLegalEntityProvider: Provider<LegalEntityProvider>,
	private val currentCityRepository: Provider<CurrentLocationSource>,
	private val loggedIn: Provider<LoginStateObservable>,
) : Factory<PassSubscriptionInteractor> {

	companion object {

		@JvmStatic
		fun create(
			environment: Provider<DeepLinkResolver>,
			userLegalEntityProvider: Provider<LegalEntityProvider>,
			currentCityRepository: Provider<CurrentLocationSource>,
			loggedIn: Provider<LoginStateObservable>,
		) = PassSubscriptionInteractorFactory(
			environment,
			userLegalEntityProvider,
			currentCityRepository,
			loggedIn,
		)

		/**
		 * Builds the interactor directly from dependencies that are already resolved.
		 */
		fun createInteractor(
			environment: DeepLinkResolver,
			userLegalEntityProvider: Lazy<LegalEntityProvider>,
			currentCityRepository: Lazy<CurrentLocationSource>,
			loggedIn: LoginStateObservable,
		) = PassSubscriptionInteractor(
			environment,
			userLegalEntityProvider,
			currentCityRepository,
			loggedIn,
		)
	}

	override fun get() = createInteractor(
		environment.get(),
		DoubleCheck.lazy(userLegalEntityProvider),
		DoubleCheck.lazy(currentCityRepository),
		loggedIn.get(),
	)
}
