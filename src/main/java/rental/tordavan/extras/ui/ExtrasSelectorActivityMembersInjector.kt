/*
 * Fills the analytics and presenter fields of an ExtrasSelectorActivity from two Dagger providers;
 * injectMembers pulls their values and passes them to the static setters, which can also be called
 * directly.
 */
package rental.tordavan.extras.ui

import app.config.AnalyticsTracker
import dagger.internal.DoubleCheck
import dagger.Lazy
import dagger.MembersInjector
import javax.inject.Provider

class ExtrasSelectorActivityMembersInjector(
        private val analytics: Provider<AnalyticsTracker>,
        private val presenter: Provider<ExtrasSelectorPresenter>
) : MembersInjector<ExtrasSelectorActivity> {

    override fun injectMembers(instance: ExtrasSelectorActivity) {
        // DoubleCheck makes the tracker lazy and cached, so its provider is called only when the
        // activity first asks for it.
        injectAnalytics(instance, DoubleCheck.lazy(analytics))
        // The presenter, by contrast, is fetched right away on each injection.
        injectPresenter(instance, presenter.get())
    }

    companion object {
        @JvmStatic
        fun create(
                analytics: Provider<AnalyticsTracker>,
                presenter: Provider<ExtrasSelectorPresenter>
        ): MembersInjector<ExtrasSelectorActivity> {
            return ExtrasSelectorActivityMembersInjector(analytics, presenter)
        }

        fun injectAnalytics(instance: ExtrasSelectorActivity, analytics: Lazy<AnalyticsTracker>) {
            instance.analytics = analytics
        }

        fun injectPresenter(instance: ExtrasSelectorActivity, presenter: ExtrasSelectorPresenter) {
            instance.presenter = presenter
        }
    }
}
