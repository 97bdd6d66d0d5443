/*
 * Sets the presenter, analytics and navigator fields of a PriviVanDetailsActivity. injectMembers
 * reads each dependency from its provider when it runs and hands it to the matching companion
 * helper, presenter first, then analytics, then screen flow. The helpers are plain assignments, so
 * a caller can also set one field alone. create only stores the three providers.
 */
package feature.altavan

import dagger.MembersInjector
import app.galbedex.GalbeDexPresenter
import app.config.AnalyticsTracker
import navigation2.Navigator2
import javax.inject.Provider

class PriviVanDetailsActivityInjector(
	private val priviVanDetailsPresenter: Provider<GalbeDexPresenter>,
	private val analytics: Provider<AnalyticsTracker>,
	private val screenFlow: Provider<Navigator2>
) : MembersInjector<PriviVanDetailsActivity> {

	/**
	 * Each get runs on every call, so injecting the same activity twice may assign different
	 * instances unless the providers are scoped.
	 */
	override fun injectMembers(`instance`: PriviVanDetailsActivity) {
		injectPriviVanDetailsPresenter(`instance`, priviVanDetailsPresenter.get())
		injectAnalytics(`instance`, analytics.get())
		injectScreenFlow(`instance`, screenFlow.get())
	}

	companion object Creator {
		@JvmStatic
		fun create(
			priviVanDetailsPresenter: Provider<GalbeDexPresenter>,
			analytics: Provider<AnalyticsTracker>,
			screenFlow: Provider<Navigator2>
		): MembersInjector<PriviVanDetailsActivity> {
			return PriviVanDetailsActivityInjector(priviVanDetailsPresenter, analytics, screenFlow)
		}

		fun injectAnalytics(`instance`: PriviVanDetailsActivity, analytics: AnalyticsTracker) {
			`instance`.analytics = analytics
		}

		fun injectScreenFlow(`instance`: PriviVanDetailsActivity, screenFlow: Navigator2) {
			`instance`.screenFlow = screenFlow
		}

		fun injectPriviVanDetailsPresenter(
			`instance`: PriviVanDetailsActivity,
			priviVanDetailsPresenter: GalbeDexPresenter
		) {
			`instance`.priviVanDetailsPresenter = priviVanDetailsPresenter
		}
	}
}
