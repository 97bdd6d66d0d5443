/*
 * The eight statuses a preauthorization response can report, with UNKNOWN among them.
 */
package rental.preauth.data

enum class PreauthResponseStatus {
    INITIATED, AUTHORIZED, SKIPPED, IGNORED, CANCELLED, CAPTURED, FAILED, UNKNOWN
}
