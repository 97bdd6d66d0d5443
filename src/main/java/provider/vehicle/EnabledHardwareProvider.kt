/*
 * Turns the stream of enabled feature toggles into two hardware flags, one for Feature.BMW and one
 * for Feature.HW43. Subscribers first get both flags as false, then one value for each feature set
 * that getFeatures() emits.
 */
package provider.vehicle

import app.config.FeatureToggles
import javax.inject.Singleton
import io.reactivex.rxjava3.core.Observable
import toggle.data.Feature

@Singleton
class EnabledHardwareProvider(
    private val featureTogglesProvider: FeatureToggles
) {

    data class EnabledHardwareInfo(
        val bmwEnabled: Boolean,
        val hw43Enabled: Boolean
    )

    /**
     * No distinct filter is applied, so repeated equal feature sets produce repeated equal values.
     */
    fun observeHardwareInfo(): Observable<EnabledHardwareInfo> {
        return featureTogglesProvider.getFeatures()
            .map { enabledFeatures ->
                EnabledHardwareInfo(
                    bmwEnabled = enabledFeatures.contains(Feature.BMW),
                    hw43Enabled = enabledFeatures.contains(Feature.HW43)
                )
            }
            .startWithItem(disabledHardwareInfo)
    }

    private companion object {
        // Emitted first, before the feature toggles deliver a value
        private val disabledHardwareInfo = EnabledHardwareInfo(false, false)
    }
}
