package app.consent.ui

import app.settings.UiSettings
import com.usercentrics.sdk.models.settings.H_2
import com.usercentrics.sdk.models.settings.a_2
import com.usercentrics.sdk.models.settings.g0_2
import com.usercentrics.sdk.models.settings.h_2
import com.usercentrics.sdk.models.settings.p_2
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
     * The second layer gets only the c() part of the labels.
     */
    private val secondLayerMapper = SecondLayerMapper(settings, legalBasisTranslations, customization, controllerId, categories, services, labels = labels.c())


    // ================== Public ==================

    fun createBannerConfig(): H_2 =
        H_2(
                labels.b(),
                labels.c(),
                a_2(
                        labels.b().a(),
                        labels.b().f(),
                        labels.b().g(),
                        settings.s().f()
                ),
                null,
                this.labels.a()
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
