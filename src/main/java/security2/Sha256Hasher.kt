/*
 * Hashes a string with SHA-256 and returns the digest as lowercase hex, two characters per byte.
 */
package security2

import java.security.MessageDigest

object Sha256Hasher {

    fun hash(input: String): String =
        MessageDigest.getInstance("SHA-256")
            .digest(input.toByteArray())
            .fold("") { str, it -> str + "%02x".format(it) }
}
