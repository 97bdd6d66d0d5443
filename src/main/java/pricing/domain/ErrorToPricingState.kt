package pricing.domain

import errors.isTimeout

internal object ErrorToPricingState : (Throwable) -> PriceDisplayState {
    override fun invoke(throwable: Throwable): PriceDisplayState = when {
        // Timeouts get their own state so they can be shown apart from other failures.
        throwable.isTimeout() -> PriceDisplayState.ErrorTimedOut(error = throwable)
        else -> PriceDisplayState.Error(error = throwable)
    }
}
