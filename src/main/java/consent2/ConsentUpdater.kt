package consent2

import app.logging.Logger2

public abstract class ConsentUpdater(public open val name: String, public open val logger: Logger2) {
    /**
     * Failures are only logged at debug level, tagged with this updater's name; the result is
     * still returned.
     */
    protected fun logFailure(ex: Exception) {
        logger.debug("Failed to apply consent to $name", ex)
    }

    /**
     * Apply the given consent.
     *
     * @param consent Whether this consent is to be granted.
     * @param isCcpa If this is CCPA consent.
     * @return If the consent update was successfully applied
     */
    public abstract fun applyConsent(consent: Boolean, isCcpa: Boolean): Boolean
}
