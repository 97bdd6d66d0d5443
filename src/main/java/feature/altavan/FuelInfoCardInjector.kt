/*
 * Fills three fields of a FuelInfoCardView. injectMembers reads one value from each provider and
 * passes it to the matching companion helper, in the order analytics, current environment, locale.
 * Each helper is a plain assignment, so a caller can also set a single field alone. create only
 * stores the three providers in a new injector.
 */
package feature.altavan

import app.info.display.LocaleHelper
import dagger.MembersInjector
import app.config.AnalyticsTracker
import app.config.DeepLinkResolver
import javax.inject.Provider

class FuelInfoCardInjector(
	private val analytics: Provider<AnalyticsTracker>,
	private val currentEnvironment: Provider<DeepLinkResolver>,
	private val localeProvider: Provider<LocaleHelper>
) : MembersInjector<FuelInfoCardView> {

	/**
	 * get runs on each provider every time this method is called. Whether the view receives a
	 * shared instance or a new one therefore depends on how each provider is scoped.
	 */
	override fun injectMembers(`instance`: FuelInfoCardView) {
		injectAnalytics(`instance`, analytics.get())
		injectCurrentEnvironment(`instance`, currentEnvironment.get())
		injectLocaleProvider(`instance`, localeProvider.get())
	}

	companion object Creator {
		@JvmStatic
		fun create(
			analytics: Provider<AnalyticsTracker>,
			currentEnvironment: Provider<DeepLinkResolver>,
			localeProvider: Provider<LocaleHelper>
		): MembersInjector<FuelInfoCardView> {
			return FuelInfoCardInjector(analytics, currentEnvironment, localeProvider)
		}

		fun injectAnalytics(`instance`: FuelInfoCardView, analytics: AnalyticsTracker) {
			`instance`.analytics = analytics
		}

		fun injectCurrentEnvironment(`instance`: FuelInfoCardView, currentEnvironment: DeepLinkResolver) {
			`instance`.currentEnvironment = currentEnvironment
		}

		fun injectLocaleProvider(`instance`: FuelInfoCardView, localeProvider: LocaleHelper) {
			`instance`.localeProvider = localeProvider
		}
	}
}
