package prebooking.ui

import framework.StateView
import prebooking4.MarketingCampaignData

/**
 * State view interface for Prebooking
 */
interface PrebookingView : StateView<PrebookingState2> {
    /**
     * Returns the marketing campaign data for this screen, if any.
     */
    fun getMarketingData(): MarketingCampaignData?
}
