/*
 * Closed set of six biometric states, each a single shared object, so they are compared by
 * identity.
 */
package biometrics

sealed class BiometricsState {
    object Disabled : BiometricsState()
    object Enabled : BiometricsState()
    object Prompted : BiometricsState()
    object Enrolled : BiometricsState()
    object Invalidated : BiometricsState()
    object Failed : BiometricsState()
}
