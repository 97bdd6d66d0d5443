/*
 * Builds a 20-byte answer to a device challenge. The command is padded with zero bytes to a
 * 10-byte header, and the challenge is appended to form the message. That message is signed with
 * HMAC-SHA1 using the Base64-decoded session key. The padded header is then returned, followed by
 * the first 10 bytes of the signature.
 */
package app.challenge

import app.retry2.Base64Decoder
import com.melbebex.invers.bluetooth.command.InversCommand
import com.melbebex.invers.bluetooth.security.DeviceAuthorizationData
import java.nio.ByteBuffer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class InversChallengeResponder(private val base64Decoder: Base64Decoder) {

    private companion object {
        private const val HMAC_INSTANCE = "HmacSHA1"
        /**
         * Fixed width of the padded command, and also of the truncated HMAC, so the response is
         * always twice this long.
         */
        private const val LENGTH_AUTHORIZATION_HEADER = 10
    }

    /**
     * A new Mac is obtained and initialised on every call, so no signing state is kept between
     * responses.
     */
    private fun hmacSha1(value: ByteArray, key: ByteArray): ByteArray {
        val keySpec = SecretKeySpec(key, HMAC_INSTANCE)
        val mac = Mac.getInstance(HMAC_INSTANCE)
        mac.init(keySpec)
        return mac.doFinal(value)
    }

    fun computeResponse(
            inversCommand: InversCommand,
            challenge: ByteArray,
            authData: DeviceAuthorizationData): ByteArray {

        // The command bytes come first, the rest of the header are null bytes

        val commandBytes = inversCommand.toBytes()
        // The command must encode to at most 10 bytes; longer commands give a negative array size,
        // and the call throws.
        val padding = ByteArray(LENGTH_AUTHORIZATION_HEADER - commandBytes.size)
        val paddedCommand = ByteBuffer.allocate(LENGTH_AUTHORIZATION_HEADER)
                .put(commandBytes)
                .put(padding)
                .array()
        // For example, a 2-byte command gains 8 zero bytes, and a 16-byte challenge then yields a
        // 26-byte message.
        val message = ByteBuffer.allocate(paddedCommand.size + challenge.size)
                .put(paddedCommand)
                .put(challenge)
                .array()

        // The stored session key is Base64 text, so it is decoded to raw bytes before use as the
        // HMAC key.
        val keyBytes = base64Decoder.decode(authData.sessionKey)

        val hmac = hmacSha1(message, keyBytes)
        // HMAC-SHA1 yields 20 bytes, and only bytes 0 to 9 are kept after the unsigned padded
        // header.
        return ByteBuffer.allocate(LENGTH_AUTHORIZATION_HEADER * 2)
                .put(paddedCommand)
                .put(hmac.copyOfRange(0, LENGTH_AUTHORIZATION_HEADER))
                .array()
    }
}
