/*
 * Exposes one read-only Boolean telling whether a feature is supported.
 */
package app.config

interface FeatureSupport {
    val isSupported: Boolean
}
