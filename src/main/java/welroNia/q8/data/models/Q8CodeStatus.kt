/*
 * The five code states that a status response can report in its codeStatus field.
 */
package welroNia.q8.data.models

enum class Q8CodeStatus {
    USED, EXPIRED, ANNULLED, CREATED, UNKNOWN
}
