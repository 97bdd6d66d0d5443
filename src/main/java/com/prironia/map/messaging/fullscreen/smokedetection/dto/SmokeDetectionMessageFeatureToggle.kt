/*
 * Exposes the smoke-damage consent feature flag as a stream, derived from the provider's
 * enabled-feature set by checking whether it contains SMOKE_DAMAGE_DETECTION_CONSENT.
 */
package com.prironia.map.messaging.fullscreen.smokedetection.dto

import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.toggle.FeatureTogglesProvider
import com.prironia.toggle.data.Feature

class SmokeDetectionMessageFeatureToggle(
    private val featureTogglesProvider: FeatureTogglesProvider
) {
    fun showMessageFeatureToggleEnabled(): n<Boolean> =
        featureTogglesProvider.observeEnabledFeatures()
            .E0 { it.contains(Feature.SMOKE_DAMAGE_DETECTION_CONSENT) }
}
