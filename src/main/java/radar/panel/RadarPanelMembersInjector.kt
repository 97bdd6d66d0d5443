/*
 * Fills the four injectable fields of a RadarPanel. injectMembers takes one value from each
 * provider and assigns it through the public static setters, and those setters can also set one
 * field on its own. The providers are stored at construction but only resolved when injectMembers
 * runs, so each injection asks every provider afresh and can receive new instances.
 */
package radar.panel

import dagger.MembersInjector
import app.config.AnalyticsTracker
import panel.state.PanelStateController
import javax.inject.Provider

class RadarPanelMembersInjector(
    private val radarPanelPresenter: Provider<RadarPanelPresenter>,
    private val radarPanelDateTimePickerPresenter: Provider<RadarPresenter>,
    private val panelsStateRepository: Provider<PanelStateController>,
    private val analytics: Provider<AnalyticsTracker>
) : MembersInjector<RadarPanel> {

    /**
     * Fields are filled in a fixed order: presenter, date-time picker presenter, panel state
     * controller, then analytics. If a provider throws, the fields before it are already set and
     * the later ones stay unset.
     */
    override fun injectMembers(instance: RadarPanel) {
        setRadarPanelPresenter(instance, radarPanelPresenter.get())
        setRadarPanelDateTimePickerPresenter(instance, radarPanelDateTimePickerPresenter.get())
        setPanelsStateRepository(instance, panelsStateRepository.get())
        setAnalytics(instance, analytics.get())
    }

    companion object {
        @JvmStatic
        fun create(
            radarPanelPresenter: Provider<RadarPanelPresenter>,
            radarPanelDateTimePickerPresenter: Provider<RadarPresenter>,
            panelsStateRepository: Provider<PanelStateController>,
            analytics: Provider<AnalyticsTracker>
        ): MembersInjector<RadarPanel> {
            return RadarPanelMembersInjector(
                radarPanelPresenter,
                radarPanelDateTimePickerPresenter,
                panelsStateRepository,
                analytics
            )
        }

        fun setRadarPanelPresenter(instance: RadarPanel, radarPanelPresenter: RadarPanelPresenter) {
            instance.radarPanelPresenter = radarPanelPresenter
        }

        fun setRadarPanelDateTimePickerPresenter(instance: RadarPanel, radarPanelDateTimePickerPresenter: RadarPresenter) {
            // This field is typed RadarPresenter, not RadarPanelPresenter, so it receives whatever
            // RadarPresenter binding the graph supplies.
            instance.radarPanelDateTimePickerPresenter = radarPanelDateTimePickerPresenter
        }

        fun setPanelsStateRepository(instance: RadarPanel, panelsStateRepository: PanelStateController) {
            instance.panelsStateRepository = panelsStateRepository
        }

        fun setAnalytics(instance: RadarPanel, analytics: AnalyticsTracker) {
            instance.analytics = analytics
        }
    }
}
