/*
 * Pairs a timestamp with a float sample; both fields are mutable.
 */
package pointer

data class DataPointAtTime(
    var time: Long,
    var dataPoint: Float,
)
