/*
 * Gzip-decompresses a byte array into a string and rethrows any read failure as an unchecked
 * RuntimeException.
 */
package cow.communication.serialization

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPInputStream

internal fun ByteArray.decompress(): String {
    try {
        val stream = ByteArrayOutputStream()
        GZIPInputStream(ByteArrayInputStream(this)).copyTo(stream, 4096)
        // toString() decodes the bytes with the platform default charset.
        return stream.toString()
    } catch (e: IOException) {
        throw RuntimeException(e)
    }
}
