package consent.layer

import com.usercentrics.sdk.models.settings.PredefinedUILabels
import com.usercentrics.sdk.models.settings.PredefinedUIFirstLayerButtonLabels
import com.usercentrics.sdk.models.settings.LayoutSettings
import com.usercentrics.sdk.models.settings.Service
import com.usercentrics.sdk.models.settings.PredefinedUIStyle
import com.usercentrics.sdk.v2.settings.data.UsercentricsCategory
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization
import app.settings.UiSettings

/**
 * It creates all customization settings and provides with the layout settings ready to be applied.
 */
internal class ConsentLayerBuilder(
    private val settings: UsercentricsSettings,
    private val customization: PredefinedUIStyle,
    private val labels: UiSettings,
    private val controllerId: String,
    private val categories: List<UsercentricsCategory>,
    private val services: List<Service>,
    private val optOutToggleInitialValue: Boolean,
    private val translations: LegalBasisLocalization
) {

    /**
     * Both position-dependent arguments come from settings.ccpa, and the `!!` throws a
     * NullPointerException when that value is null, so this layer can only be built once those
     * settings are present.
     */
    fun buildFirstLayer(): PredefinedUILabels {
        val general = labels.general
        val service = labels.service

        val firstLayerButtonLabels = PredefinedUIFirstLayerButtonLabels(
            labels.general.acceptAll,
            labels.general.denyAll,
            settings.ccpa!!.moreInfoButtonText,
            settings.ccpa!!.okButtonText
        )

        // The fourth argument is always null here, and the aria labels are passed through from the
        // UI settings unchanged.
        return PredefinedUILabels(
            general,
            service,
            firstLayerButtonLabels,
            null,
            labels.ariaLabels
        )
    }

    /**
     * buildFirstLayer() runs again on every call, so each resulting LayoutSettings gets a fresh PredefinedUILabels built
     * from the same constructor inputs.
     */
    fun buildSettings(): LayoutSettings {
        return LayoutSettings(
            customization,
            buildFirstLayer(),
            FirstLayerMapper(settings, customization, optOutToggleInitialValue).build(),
            ConsentSettingsMapper(settings, customization, controllerId, categories, services, optOutToggleInitialValue, translations).build()
        )
    }
}
