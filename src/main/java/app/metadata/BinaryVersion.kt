/*
 * Holds a metadata format version and reads it from a stream. The stream holds an int count
 * followed by that many ints, and compatibility is checked against LATEST.
 */
package app.metadata

import versions.BaseVersion
import java.io.DataInputStream
import java.io.InputStream

/**
 * Version of the binary format of serialized package fragment metadata.
 */
class BinaryVersion(vararg numbers: Int) : BaseVersion(*numbers) {
    fun isCompatible(): Boolean = isCompatibleWith(LATEST)

    companion object VersionReader {
        @JvmField
        val EMPTY: BinaryVersion = BinaryVersion()
        @JvmField
        val LATEST = BinaryVersion(1, 0, 7)
        fun read(stream: InputStream): BinaryVersion {
            val dataStream = DataInputStream(stream)
            // Example: ints 3, 1, 0, 7 yield version 1.0.7, and a count of zero or less yields an
            // empty version.
            val version = (1..dataStream.readInt()).map { dataStream.readInt() }
            return BinaryVersion(*version.toIntArray())
        }
    }
}
