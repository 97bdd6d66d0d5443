/*
 * Separates the two stopover events whose timing is reported for auditing.
 */
package trip.hw43.stopoverTime.data

enum class StopoverType {
    START_STOPOVER,
    END_STOPOVER
}
