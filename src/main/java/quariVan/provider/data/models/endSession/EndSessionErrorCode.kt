/*
 * Maps raw end-session error codes to named cases; any unmatched code gives UNKNOWN.
 */
package quariVan.provider.data.models.endSession

enum class EndSessionErrorCode(val code: String?) {
    NO_ACTIVE_SESSION("0000017"),
    UNKNOWN(null)
    ;

    companion object {
        fun fromCode(code: String?) = entries.firstOrNull { it.code == code } ?: UNKNOWN
    }
}
