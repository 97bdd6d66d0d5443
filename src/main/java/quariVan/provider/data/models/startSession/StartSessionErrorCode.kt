/*
 * Maps raw start-session error code strings to enum entries; NOT_IN_RENTAL uses "0000011" here,
 * unlike the get-session enum's "0000012".
 */
package quariVan.provider.data.models.startSession

enum class StartSessionErrorCode(val code: String?) {

    INVALID_LATITUDE("0000001"),
    INVALID_LONGITUDE("0000002"),
    RESOURCE_NOT_FOUND("0000003"),
    SERVICE_UNAVAILABLE("0000004"),
    LOCKED_CUSTOMER("0000005"),
    NO_CHARGING_CARD("0000006"),
    PORT_ALREADY_IN_USE("0000007"),
    CONCURRENT_CHARGING_SESSION("0000008"),
    TOO_FAR_FROM_STATION("0000009"),
    HAS_ALREADY_ACTIVE_SESSION("0000010"),
    NOT_IN_RENTAL("0000011"),
    ALREADY_CHARGING("0000015"),

    // Fallback for unknown codes:
    UNKNOWN(null),
    ;

    companion object {

        /**
         * Scans the entries in order for an exact match, so "0000007" gives PORT_ALREADY_IN_USE,
         * while "7", "0000012" or null give UNKNOWN.
         */
        fun fromCode(code: String?): StartSessionErrorCode {
            return entries.find { it.code == code } ?: UNKNOWN
        }
    }
}
