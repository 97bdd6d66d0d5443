package security

import java.security.MessageDigest

/**
 * Hashes identifiers before they leave the app.
 */
@javax.inject.Singleton
class DigestHasher {
    fun sha256(input: String): String =
        MessageDigest.getInstance("SHA-256").digest(input.toByteArray()).joinToString("") { "%02x".format(it) }
}
