/*
 * A two-state flag for whether the flex price feature is on or off.
 */
package com.prironia.pricing.flexprice.data.api.model

sealed class FlexPriceFeatureToggleState {
    object On : FlexPriceFeatureToggleState()
    object Off : FlexPriceFeatureToggleState()
}
