package app.consent.ui

import app.settings.UiSettings
import com.usercentrics.sdk.models.settings.PredefinedUILabels as H_2
import com.usercentrics.sdk.models.settings.PredefinedUIFirstLayerButtonLabels as a_2
import com.usercentrics.sdk.models.settings.LayoutSettings as g0_2
import com.usercentrics.sdk.models.settings.Service as h_2
import com.usercentrics.sdk.models.settings.PredefinedUIStyle as p_2
import com.usercentrics.sdk.v2.settings.data.UsercentricsCategory
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization

/**
 * Builds the full settings config by combining the banner, first layer and second layer models
 * made from the same settings and customization.
 */
class UiConfigBuilder(
        private val settings           : UsercentricsSettings,
        private val customization      : p_2,
        private val labels             : UiSettings,
        private val legalBasisTranslations: LegalBasisLocalization,
        controllerId         : String,
        categories           : List<UsercentricsCategory>,
        services             : List<h_2>
) {

    /**
     * Both mappers are built once, so each config reuses the inputs given at construction.
     */
    private val firstLayerMapper = FirstLayerMapper(settings, customization, labels)
    /**
     * The second layer gets only the service part of the labels.
     */
    private val secondLayerMapper = SecondLayerMapper(settings, legalBasisTranslations, customization, controllerId, categories, services, labels = labels.service)


    // ================== Public ==================

    fun createBannerConfig(): H_2 =
        H_2(
                labels.general,
                labels.service,
                a_2(
                        labels.general.acceptAll,
                        labels.general.denyAll,
                        labels.general.more,
                        settings.labels.saveButton
                ),
                null,
                this.labels.ariaLabels
        )


    /**
     * Each call rebuilds every model, including a fresh banner config.
     */
    fun createSettingsConfig(): g0_2 = g0_2(
            customization,
            createBannerConfig(),
            firstLayerMapper.createFirstLayerModel(),
            secondLayerMapper.createSecondLayerModel())
}
