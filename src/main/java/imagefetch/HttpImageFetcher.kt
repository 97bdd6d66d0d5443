/*
 * Downloads an image with an HTTP GET on a Firebase Performance-instrumented URL connection, then
 * reads the whole body and the headers into an ImageResponse. fetch configures the connection and
 * hands it to the Usercentrics security setup before readResponse connects. Cleanup runs even when
 * reading fails.
 */
package imagefetch

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.usercentrics.sdk.services.api.http.security.b_2
import com.usercentrics.sdk.services.api.http.security.c_2
import java.net.HttpURLConnection
import java.net.URL

internal class HttpImageFetcher : ImageFetcher {
    companion object {
        private const val METHOD_GET = "GET"
        /**
         * Applied only as the read timeout, so connecting can take longer than 10000 ms.
         */
        private const val TIMEOUT_MILLIS = 10000
    }

    override fun fetch(imageUrl: String): ImageResponse {
        val connection = FirebasePerfUrlConnection.instrument(URL(imageUrl).openConnection()) as HttpURLConnection

        connection.requestMethod = METHOD_GET
        connection.readTimeout = TIMEOUT_MILLIS

        // Hands the connection to the Usercentrics SDK's http security setup
        c_2.a.a(b_2.d, connection)

        return readResponse(connection)
    }

    private fun readResponse(connection: HttpURLConnection): ImageResponse = try {
        connection.connect()

        val responseHeaders = connection.headerFields
        val stream = connection.inputStream
        val responseBody = stream.readBytes()

        ImageResponse(responseBody, responseHeaders)
    } finally {
        // Each cleanup step is wrapped in runCatching so that an error while closing cannot
        // replace the exception from the try block.
        runCatching { connection.inputStream.close() }
        runCatching { connection.disconnect() }
    }
}
