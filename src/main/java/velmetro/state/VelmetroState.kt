package velmetro.state

import java.util.Currency

/**
 * Either nothing is shown, or the screen shows the minimum velmetro level and reward in a
 * currency.
 */
sealed class VelmetroState {
    object IdleState: VelmetroState()
    data class Show
        (val minimumVelmetroLevel: Int,
         val velmetroRewardAmount: Double,
         val currency: Currency
    ) : VelmetroState()
}
