package radar.panel

import dagger.MembersInjector
import app.config.AnalyticsTracker
import panel.state.PanelStateController
import javax.inject.Provider as Provider3

/**
 * Each field holds a provider, so dependencies are resolved at injection time rather than when
 * this injector is built.
 */
class RadarPanelMembersInjector(
    private val radarPanelPresenter: Provider3<RadarPanelPresenter>,
    private val radarPanelDateTimePickerPresenter: Provider3<RadarPresenter>,
    private val panelsStateRepository: Provider3<PanelStateController>,
    private val analytics: Provider3<AnalyticsTracker>
) : MembersInjector<RadarPanel> {

    /**
     * Each injectMembers call reads all four providers again and assigns the results to the
     * panel's public properties in this fixed order. Calling it again on the same panel overwrites
     * the earlier values.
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
            radarPanelPresenter: Provider3<RadarPanelPresenter>,
            radarPanelDateTimePickerPresenter: Provider3<RadarPresenter>,
            panelsStateRepository: Provider3<PanelStateController>,
            analytics: Provider3<AnalyticsTracker>
        ): MembersInjector<RadarPanel> {
            return RadarPanelMembersInjector(
                radarPanelPresenter,
                radarPanelDateTimePickerPresenter,
                panelsStateRepository,
                analytics
            )
        }

        /**
         * The setters write straight to the panel's properties, so a field can be set without
         * building a full injector.
         */
        fun setRadarPanelPresenter(instance: RadarPanel, radarPanelPresenter: RadarPanelPresenter) {
            instance.radarPanelPresenter = radarPanelPresenter
        }

        fun setRadarPanelDateTimePickerPresenter(instance: RadarPanel, radarPanelDateTimePickerPresenter: RadarPresenter) {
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
