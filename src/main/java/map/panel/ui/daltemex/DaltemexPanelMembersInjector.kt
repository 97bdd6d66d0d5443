/*
 * Fills the four lateinit fields of DaltemexPanel from Dagger providers, calling get on each
 * provider once per injectMembers call. The static helpers in the companion each set one field
 * from a value that is already resolved, with no provider involved.
 */
package map.panel.ui.daltemex

import app.config.AnalyticsTracker
import app.focus.FocusChangeInteractor
import dagger.MembersInjector
import javax.inject.Provider
import map.panel.ui.daltemex.ui.DalteMexPanelPresenter
import panel.state.PanelStateController

internal class DaltemexPanelMembersInjector(
    private val presenter: Provider<DalteMexPanelPresenter>,
    private val panelsStateRepository: Provider<PanelStateController>,
    private val analytics: Provider<AnalyticsTracker>,
    private val focusChangeInteractor: Provider<FocusChangeInteractor>,
) : MembersInjector<DaltemexPanel> {

    /**
     * Must run before the panel's init reads panelsStateRepository; reading an unset lateinit
     * field throws UninitializedPropertyAccessException. Whether get returns a shared or a new
     * instance depends on how each binding is scoped.
     */
    override fun injectMembers(instance: DaltemexPanel) {
        instance.presenter = presenter.get()
        instance.panelsStateRepository = panelsStateRepository.get()
        instance.analytics = analytics.get()
        instance.focusChangeInteractor = focusChangeInteractor.get()
    }

    companion object {
        /**
         * JvmStatic makes create callable from Java as a plain static method on the class.
         */
        @JvmStatic
        fun create(
            presenter: Provider<DalteMexPanelPresenter>,
            panelsStateRepository: Provider<PanelStateController>,
            analytics: Provider<AnalyticsTracker>,
            focusChangeInteractor: Provider<FocusChangeInteractor>,
        ): MembersInjector<DaltemexPanel> {
            return DaltemexPanelMembersInjector(
                presenter,
                panelsStateRepository,
                analytics,
                focusChangeInteractor,
            )
        }

        /**
         * This setter and the three below it each assign one field, for callers that already hold
         * the dependency.
         */
        fun injectPresenter(instance: DaltemexPanel, presenter: DalteMexPanelPresenter) {
            instance.presenter = presenter
        }

        fun injectPanelsStateRepository(instance: DaltemexPanel, panelsStateRepository: PanelStateController) {
            instance.panelsStateRepository = panelsStateRepository
        }

        fun injectAnalytics(instance: DaltemexPanel, analytics: AnalyticsTracker) {
            instance.analytics = analytics
        }

        fun injectFocusChangeInteractor(instance: DaltemexPanel, focusChangeInteractor: FocusChangeInteractor) {
            instance.focusChangeInteractor = focusChangeInteractor
        }
    }
}
