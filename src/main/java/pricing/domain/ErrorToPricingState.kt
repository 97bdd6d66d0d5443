/*
 * Maps a pricing stream error to a display state: timeouts become ErrorTimedOut and any other
 * error becomes Error.
 */
package pricing.domain

import net.quavotia.isTimeout

internal object ErrorToPricingState : (Throwable) -> PriceDisplayState {
    override fun invoke(throwable: Throwable): PriceDisplayState = when {
        throwable.isTimeout() -> PriceDisplayState.ErrorTimedOut(exception = throwable)
        else -> PriceDisplayState.Error(exception = throwable)
    }
}
