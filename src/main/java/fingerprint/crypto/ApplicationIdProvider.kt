/*
 * Supplies the application id that prefixes every keystore key alias.
 */
package fingerprint.crypto

interface ApplicationIdProvider {
  fun getApplicationId(): String
}
