/*
 * Fills the dependency fields of a SyveFenCriteriaActivity: the presenter, error dialog, feature
 * toggles, store, analytics tracker and navigator. The class holds one Provider per dependency,
 * and injectMembers resolves each one and passes it to the matching static setter in the
 * companion. Those setters only assign a property, so they can also be called directly to place a
 * single dependency, for example in a test. create is the static entry point that returns the
 * injector typed as a plain MembersInjector.
 */
package trip.end.ui.views

import app.config.AnalyticsTracker
import app.config.FeatureToggles
import dagger.MembersInjector
import navigation2.Navigator2
import app.rental.presentation.SyveFenCriteriaPresenter
import javax.inject.Provider
import trip.end.domain.redux.SyveFenCriteriaStore

@Suppress("unused")
class SyveFenCriteriaActivityInjector(
    private val presenter: Provider<SyveFenCriteriaPresenter>,
    private val errorDialog: Provider<SyveFenErrorDialog>,
    private val featureToggles: Provider<FeatureToggles>,
    private val store: Provider<SyveFenCriteriaStore>,
    private val analytics: Provider<AnalyticsTracker>,
    private val screenFlow: Provider<Navigator2>
) : MembersInjector<SyveFenCriteriaActivity> {

    companion object {

        @JvmStatic
        fun create(
            presenter: Provider<SyveFenCriteriaPresenter>,
            errorDialog: Provider<SyveFenErrorDialog>,
            featureToggles: Provider<FeatureToggles>,
            store: Provider<SyveFenCriteriaStore>,
            analytics: Provider<AnalyticsTracker>,
            screenFlow: Provider<Navigator2>
        ): MembersInjector<SyveFenCriteriaActivity> = SyveFenCriteriaActivityInjector(
            presenter,
            errorDialog,
            featureToggles,
            store,
            analytics,
            screenFlow
        )

        fun injectPresenter(
            instance: SyveFenCriteriaActivity,
            presenter: SyveFenCriteriaPresenter
        ) {
            instance.presenter = presenter
        }

        fun injectErrorDialog(
            instance: SyveFenCriteriaActivity,
            errorDialog: SyveFenErrorDialog
        ) {
            instance.errorDialog = errorDialog
        }

        /**
         * The toggles are stored in the activity's vcsHelper property, so that property name, not
         * featureToggles, is the one to look for on the activity.
         */
        fun injectFeatureToggles(
            instance: SyveFenCriteriaActivity,
            featureToggles: FeatureToggles
        ) {
            instance.vcsHelper = featureToggles
        }


        fun injectStore(
            instance: SyveFenCriteriaActivity,
            store: SyveFenCriteriaStore
        ) {
            instance.store = store
        }

        fun injectAnalytics(
            instance: SyveFenCriteriaActivity,
            analytics: AnalyticsTracker
        ) {
            instance.analytics = analytics
        }

        fun injectScreenFlow(
            instance: SyveFenCriteriaActivity,
            screenFlow: Navigator2
        ) {
            instance.screenFlow = screenFlow
        }
    }

    /**
     * Each Provider's get runs once per call, in the order presenter, errorDialog, featureToggles,
     * store, analytics, screenFlow. If one of them throws, the fields set before it stay assigned
     * and the later fields are not set.
     */
    override fun injectMembers(instance: SyveFenCriteriaActivity) {
        injectPresenter(
            instance, presenter.get()
        )
        injectErrorDialog(
            instance, errorDialog.get()
        )
        injectFeatureToggles(
            instance, featureToggles.get()
        )
        injectStore(
            instance, store.get()
        )
        injectAnalytics(
            instance, analytics.get()
        )
        injectScreenFlow(
            instance, screenFlow.get()
        )
    }

}
