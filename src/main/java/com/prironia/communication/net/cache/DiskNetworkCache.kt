/*
 * Stores OkHttp responses as JSON files under the app's cache directory and rebuilds them on later
 * requests, matched by their ETag header. put reads the body into a Base64 CachedResponse, returns
 * a Response rebuilt from it at once, and queues the disk write on a shared single-thread
 * executor. get finds the URL's ETag in a JSON mapping file on the caller's thread, then reads the
 * body file on that executor and waits for it. Unreadable files are logged and deleted, so later
 * calls see a cache miss instead of an error.
 */
package com.prironia.communication.net.cache

import android.content.Context
import android.util.Base64
import androidx.annotation.Keep
import com.prironia.utils.AppLog
import com.google.gson.Gson
import com.squareup.okhttp.Headers
import com.squareup.okhttp.MediaType
import com.squareup.okhttp.Protocol
import com.squareup.okhttp.Request
import com.squareup.okhttp.Response
import com.squareup.okhttp.ResponseBody
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.util.concurrent.Callable
import java.util.concurrent.Executors

class DiskNetworkCache(private val context: Context) : NetworkCache {

    private val gson by lazy { Gson() }

    companion object {
        /**
         * Lives in the companion, so every instance shares one worker thread and file reads and
         * writes run one at a time, in the order they were queued.
         */
        private val executor = Executors.newSingleThreadExecutor()
        private const val cacheDirName = "networkCache"
        private const val etagFileName = "urlToEtag"
    }

    override fun get(request: Request): Response? {

        val etag = lookupEtag(request.urlString())
        if (etag != null) {
            val result = executor.submit(Callable { readCachedResponse(etag) })

            // Blocks the caller until the read finishes, after any writes queued before it.
            val cachedResponse = result.get()
            if (cachedResponse != null) {
                return toResponse(request, cachedResponse)
            }
        }
        return null
    }

    override fun put(response: Response): Response? {

        // With no body, nothing is stored and the original response is returned unchanged.
        response.body()?.let { responseBody ->
            val cachedResponse = CachedResponse(
                    code = response.code(),
                    headers = response.headers(),
                    message = response.message(),
                    protocol = response.protocol(),
                    mediaType = responseBody.contentType(),
                    body = encodeBase64(responseBody.bytes())
            )

            executor.execute {
                storeResponseSafely(response, cachedResponse)
            }

            // The body stream was consumed by bytes() above, so the caller gets a new Response
            // built from the buffered copy.
            return toResponse(response.request(), cachedResponse)
        }

        return response
    }

    override fun clear() {
        // Removes the body files and the mapping file together; the next cacheDirectory call
        // recreates the empty directory.
        cacheDirectory().deleteRecursively()
    }

    private fun storeResponseSafely(response: Response, cachedResponse: CachedResponse) {

        try {
            saveResponse(response, cachedResponse)
        } catch (e: Exception) {
            AppLog.logError(e)
        }
    }

    private fun saveResponse(response: Response, cachedResponse: CachedResponse) {
        // The body file is written before the mapping entry, so a URL only maps to an ETag once
        // its file exists.
        writeBodyFile(response, cachedResponse)

        val url = response.request().urlString()
        val etag = response.header("ETag")
        storeEtag(url, etag)
    }

    private fun encodeKey(etag: String): String {
        return encodeBase64(etag.toByteArray(Charsets.UTF_8))
    }

    private fun writeBodyFile(response: Response, cachedResponse: CachedResponse) {
        val cacheDir = cacheDirectory()
        val bodyFile = File(cacheDir, encodeKey(response.header("ETag")))

        OutputStreamWriter(FileOutputStream(bodyFile), Charsets.UTF_8).use {
            gson.toJson(cachedResponse, it)
        }
    }

    private fun cacheDirectory(): File {
        val cacheDir = File(context.cacheDir, cacheDirName)
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }

    private fun readCachedResponse(etag: String): CachedResponse? {
        val cacheDir = cacheDirectory()
        val cacheFile = File(cacheDir, encodeKey(etag))
        return try {
            // A missing file, a read error or bad JSON all log, delete the file and return null,
            // which get treats as a miss.
            InputStreamReader(FileInputStream(cacheFile), Charsets.UTF_8).use { gson.fromJson(it, CachedResponse::class.java) }
        } catch (e: Exception) {
            AppLog.logError(e)
            cacheFile.delete()
            null
        }
    }

    private fun encodeBase64(bytes: ByteArray): String {
        // NO_WRAP keeps the output on one line, and decodeBase64 uses the same flag to reverse it.
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    private fun decodeBase64(text: String): ByteArray {
        return Base64.decode(text, Base64.NO_WRAP)
    }

    private fun lookupEtag(url: String): String? {

        val etagFile = etagMappingFile()
        if (!etagFile.exists()) {
            return null
        }
        try {
            val urlToEtagMapping = InputStreamReader(FileInputStream(etagFile), Charsets.UTF_8).use { gson.fromJson(it, UrlToEtagMapping::class.java) }
            // Returns null when the URL has never been stored.
            return urlToEtagMapping.map[url]
        } catch (e: Exception) {
            AppLog.logError(e)
            etagFile.delete()
            return null
        }
    }

    private fun storeEtag(url: String, etag: String) {

        val etagFile = etagMappingFile()

        try {
            // The whole mapping is read, changed and rewritten, so storing a URL again replaces
            // its earlier ETag. On failure the mapping file is deleted, which drops every URL's
            // entry but leaves the body files on disk.
            val root = if (etagFile.exists()) InputStreamReader(FileInputStream(etagFile), Charsets.UTF_8).use { gson.fromJson(it, UrlToEtagMapping::class.java) } else UrlToEtagMapping()
            root.map[url] = etag

            OutputStreamWriter(FileOutputStream(etagFile), Charsets.UTF_8).use {
                gson.toJson(root, it)
            }
        } catch (e: Exception) {
            AppLog.logError(e)
            etagFile.delete()
        }
    }

    private fun etagMappingFile(): File {
        return File(cacheDirectory(), etagFileName)
    }

    @Keep
    private data class UrlToEtagMapping(
            val map: MutableMap<String, String> = mutableMapOf())

    @Keep
    private data class CachedResponse(
            val code: Int,
            val headers: Headers,
            val message: String,
            val protocol: Protocol,
            val mediaType: MediaType?,
            val body: String
    )

    /**
     * Attaches the request passed in, while code, headers, message, protocol and body come from
     * the stored copy.
     */
    private fun toResponse(request: Request, cachedResponse: CachedResponse): Response {
        val body = cachedResponse.body
        val bodyBytes = decodeBase64(body)
        val responseBody = ResponseBody.create(cachedResponse.mediaType, bodyBytes)
        return Response.Builder()
                .protocol(cachedResponse.protocol)
                .code(cachedResponse.code)
                .headers(cachedResponse.headers)
                .message(cachedResponse.message)
                .request(request)
                .body(responseBody)
                .build()
    }
}
