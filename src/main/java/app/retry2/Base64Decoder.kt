/*
 * Declares turning a Base64 string into its raw bytes.
 */
package app.retry2

interface Base64Decoder {
    fun decode(base64String: String): ByteArray
}
