/*
 * Checks the encoding: a two-byte proof length (0, 3 for three bytes), then the proof, the whole
 * signature and the key id, with no signature length for signatures of 32, 64 or 72 bytes.
 */
package protocol.message

import org.junit.Assert.assertArrayEquals
import org.junit.Test

class ProofOfKnowledgeTest {

    @Test
    fun `the key material holds the proof's length, the proof, the whole signature and the key id`() {
        val pok = byteArrayOf(7, 8, 9)
        val keyId = byteArrayOf(1, 2)
        for (length in listOf(32, 64, 72)) {
            val signature = ByteArray(length) { 5 }
            assertArrayEquals(
                byteArrayOf(0, 3) + pok + signature + keyId,
                ProofOfKnowledge(pok, signature, keyId).encodeWithoutSignatureLength(),
            )
        }
    }
}
