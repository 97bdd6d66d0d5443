/*
 * Loads an image from a URL into an ImageResponse.
 */
package imagefetch

interface ImageFetcher {
    fun fetch(imageUrl: String): ImageResponse
}
