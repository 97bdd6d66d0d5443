/*
 * Maps a stored key name to its A/B test group, falling back to BASELINE for any name that matches
 * no entry.
 */
package firebase.remoteconfig

enum class ABTestingKey(val keyName: String) {
    BASELINE("baseline"),
    VARIANT_A("variant_a"),
    VARIANT_B("variant_b"),
    VARIANT_C("variant_c");

    companion object {
        fun fromKeyName(keyName: String): ABTestingKey = ABTestingKey.entries.firstOrNull { it.keyName == keyName } ?: BASELINE
    }
}
