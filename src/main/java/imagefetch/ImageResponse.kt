/*
 * Holds fetched image bytes and headers, and detects SVG by content type.
 */
package imagefetch

class ImageResponse(val payload: ByteArray, private val headers: Map<String, List<String>>) {
    val isSvg: Boolean
        get() = headers["content-type"]?.firstOrNull() == "image/svg+xml"
}
