/*
 * Contract exposing one on/off flag, read synchronously through isEnabled.
 */
package app.config

interface FeatureToggle {
    fun isEnabled(): Boolean
}
