/*
 * Reads a version header from the stream and closes the stream afterwards. The package fragment is
 * parsed from the rest of the same stream only when that version is compatible; otherwise the
 * fragment comes back null alongside the version.
 */
package app.metadata

import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite
import tuples.PairFactory

fun InputStream.readPackageFragment(): Pair<ProtoBuf.PackageFragment?, BinaryVersion> {
    return use { stream ->
        val version = BinaryVersion.read(stream)

        val fragment = if (version.isCompatible()) {
            val registry = ExtensionRegistryLite.newInstance()
            MetadataExtensions.registerAll(registry)

            ProtoBuf.PackageFragment.parseFrom(stream, registry)
        } else
            null

        PairFactory.of(fragment, version)
    }
}
