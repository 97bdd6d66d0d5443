/*
 * Gunzips a byte array and returns the decompressed bytes as text, rethrowing any IOException as
 * an unchecked RuntimeException.
 */
package com.prironia.cow.communication.serialization

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPInputStream

fun ByteArray.decompress(): String {
    try {
        val outputStream = ByteArrayOutputStream()
        GZIPInputStream(ByteArrayInputStream(this)).copyTo(outputStream, 4096)
        // Decodes the bytes with the platform default charset.
        return outputStream.toString()
    } catch (e: IOException) {
        throw RuntimeException(e) // rethrow as unchecked exception
    }
}
