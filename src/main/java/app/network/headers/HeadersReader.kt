package app.network.headers

import streams.BufferedSource
import okhttp3.s_2

internal class HeadersReader(
    private val source: BufferedSource
) {
    // Byte budget left for the whole header block; each line read uses up its length.
    private var bytesRemaining = MAX_HEADER_BYTE_COUNT
    /**
     * Stops at the first empty line; the budget is shared by every call on this reader.
     */
    fun readHeaders(): s_2 {
        val headers: s_2.a_2 = s_2.a_2()
        while (true) {
            val line: String = readLine()
            if (line.isEmpty()) {
                break
            }
            headers.c(line)
        }
        return headers.f()
    }

    fun readLine(): String {
        val line: String = source.readLine(bytesRemaining)
        // The budget is never reset, so at most 262144 (256 * 1024) characters are counted across
        // the reader's lifetime.
        bytesRemaining -= line.length.toLong()
        return line
    }

    companion object {
        private const val MAX_HEADER_BYTE_COUNT: Long = 256 * 1024
    }
}
