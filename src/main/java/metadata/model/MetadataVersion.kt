/*
 * A metadata version with a strict flag that decides how far a language version is raised before
 * comparison. isCompatibleWithLanguage coerces the given version up to at least 1.9.0 when strict,
 * or NEXT_VERSION 2.0.0 otherwise. It then accepts this version only if it is not newer by major
 * and minor. Versions with major 0, or exactly 1.0, are rejected by isCompatibleWith.
 */
package metadata.model

import metadata.common.NumberedVersion

class MetadataVersion(
    versionArray: IntArray,
    val strict: Boolean
) : NumberedVersion(versionArray.copyOf()) {

    /**
     * Non-strict by default; the primary constructor copies the numbers before passing them to
     * NumberedVersion.
     */
    constructor(vararg numbers: Int): this(numbers, false)

    private fun isCompatibleWith(version: MetadataVersion): Boolean {
        if (major == 1 && minor == 0) return false
        if (major == 0) return false
        return !isNewerThan(version)
    }

    private fun isNewerThan(version: MetadataVersion): Boolean {
        // Patch numbers are ignored, and minor is compared only when the majors are equal, so
        // 1.9.5 is not newer than 1.9.0.
        return major > version.major || major >= version.major && minor > version.minor
    }

    fun isCompatibleWithLanguage(metadataVersionFromLanguageVersion: MetadataVersion): Boolean {
        // Version 2.0 is accepted directly only while the current version is 1.8
        if (major == 2 && minor == 0) {
            val version1_9x = VERSION_1_9_0
            if (version1_9x.major == 1 && version1_9x.minor == 8) {
                return true
            }
        }
        return isCompatibleWith(metadataVersionFromLanguageVersion.coerceTo(strict))
    }

    fun coerceTo(isStrict: Boolean): MetadataVersion {
        val latestSupported = if (isStrict) VERSION_1_9_0 else NEXT_VERSION
        // This raises a version and never lowers it: non-strict 1.8.0 becomes 2.0.0, while 2.1.0
        // stays itself.
        return if (latestSupported.isNewerThan(this)) latestSupported else this
    }

    fun nextVersion(): MetadataVersion {
        // The 1.x line ends at 1.9, so 1.9 steps to 2.0.0; otherwise only the minor steps, so 2.0
        // gives 2.1.0.
        if (major == 1 && minor == 9) {
            return MetadataVersion(2, 0, 0)
        }
        return MetadataVersion(major, minor + 1, 0)
    }

    companion object {
        @JvmField
        val VERSION_1_9_0 = MetadataVersion(1, 9, 0)
        /**
         * Declared after VERSION_1_9_0 because it is computed from it, and companion fields
         * initialize in order.
         */
        @JvmField
        val NEXT_VERSION = VERSION_1_9_0.nextVersion()
        @JvmField
        val EMPTY = MetadataVersion()
    }
}
