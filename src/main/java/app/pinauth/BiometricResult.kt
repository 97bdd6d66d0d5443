/*
 * Common parent so auth, decryption and encryption outcomes share one stream.
 */
package app.pinauth

sealed class BiometricResult
