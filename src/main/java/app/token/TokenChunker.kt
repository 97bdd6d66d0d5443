/*
 * Decodes a Base64 token and splits the bytes into packets of up to 18 body bytes, each led by a
 * two-byte remaining count.
 */
package app.token

import app.retry2.Base64Decoder
import java.nio.ByteBuffer
import java.nio.ByteOrder

class TokenChunker(
    private val decoder: Base64Decoder,
) {
    fun split(token: String): List<ByteArray> {
        val bytes = decoder.decode(token)
        val chunks = mutableListOf<ByteArray>()
        var offset = 0
        // An empty decoded token skips the loop and returns an empty list.
        while (offset < bytes.size) {
            val chunkStart = offset
            // For 40 decoded bytes, chunks start at 0, 18 and 36, carry remaining counts 40, 22
            // and 4, and give packets of 20, 20 and 6 bytes.
            val chunkEnd = minOf(bytes.size, offset + 18)
            val chunkBody = bytes.copyOfRange(chunkStart, chunkEnd)
            // Each chunk is prefixed with the number of bytes left from its start, as two little-endian bytes.
            val remaining = bytes.size - chunkStart
            val remainingLen = byteArrayOf(
                (remaining and 0xff).toByte(),
                ((remaining shr 8) and 0xff).toByte(),
            )
            val packet = ByteBuffer.allocate(remainingLen.size + chunkBody.size)
                .put(remainingLen)
                .order(ByteOrder.LITTLE_ENDIAN)
                .put(chunkBody)
                .array()
            chunks.add(packet)
            offset = chunkEnd
        }
        return chunks
    }

    companion object
}
