/*
 * Combines the first and second layer mappers with the UI labels into the complete LayoutSettings
 * for the consent screens. Both mappers are created once at construction from the same settings
 * and style. createSettingsConfig then rebuilds the banner labels and both layer models on every
 * call. Legal basis translations, controller id, categories and services go only to the second
 * layer mapper.
 */
package app.consent.ui

import app.settings.UiSettings
import com.usercentrics.sdk.models.settings.PredefinedUILabels
import com.usercentrics.sdk.models.settings.PredefinedUIFirstLayerButtonLabels
import com.usercentrics.sdk.models.settings.LayoutSettings
import com.usercentrics.sdk.models.settings.Service
import com.usercentrics.sdk.models.settings.PredefinedUIStyle
import com.usercentrics.sdk.v2.settings.data.UsercentricsCategory
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization

/**
 * controllerId, categories and services are plain parameters used only to construct the second
 * layer mapper.
 */
class UiConfigBuilder(
        private val settings           : UsercentricsSettings,
        private val customization      : PredefinedUIStyle,
        private val labels             : UiSettings,
        private val legalBasisTranslations: LegalBasisLocalization,
        controllerId         : String,
        categories           : List<UsercentricsCategory>,
        services             : List<Service>
) {

    /**
     * The first layer mapper receives the full UiSettings, because it reads the general close
     * label.
     */
    private val firstLayerMapper = FirstLayerMapper(settings, customization, labels)
    /**
     * The second layer gets only the service part of the labels.
     */
    private val secondLayerMapper = SecondLayerMapper(settings, legalBasisTranslations, customization, controllerId, categories, services, labels = labels.service)


    // ================== Public ==================

    fun createBannerConfig(): PredefinedUILabels =
        PredefinedUILabels(
                labels.general,
                labels.service,
                PredefinedUIFirstLayerButtonLabels(
                        labels.general.acceptAll,
                        labels.general.denyAll,
                        labels.general.more,
                        settings.labels.saveButton
                ),
                null,
                this.labels.ariaLabels
        )


    /**
     * Calls each builder again, so every call returns new objects; the banner's first-layer button
     * labels combine the general accept, deny and more labels with the save label from the
     * settings.
     */
    fun createSettingsConfig(): LayoutSettings = LayoutSettings(
            customization,
            createBannerConfig(),
            firstLayerMapper.createFirstLayerModel(),
            secondLayerMapper.createSecondLayerModel())
}
