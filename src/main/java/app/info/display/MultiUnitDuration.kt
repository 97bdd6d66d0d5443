package app.info.display

import java.util.concurrent.TimeUnit

/**
 * A duration represented through multiple values in different time units.
 *
 * Create using the provided factory.
 */
class MultiUnitDuration(times: Map<TimeUnit, Long>) {

  constructor(
    interval: Long,
    intervalTimeUnit: TimeUnit,
    timeUnits: List<TimeUnit>,
    roundUpUnit: TimeUnit? = null,
  ) : this(distribute(interval, intervalTimeUnit, timeUnits, roundUpUnit))

  private val durations: HashMap<TimeUnit, Long> = HashMap(times)
  val units: List<TimeUnit> = durations.keys.toList()

  fun getDuration(unit: TimeUnit): Long? = durations[unit]

  override fun equals(other: Any?): Boolean {
    // Equality and hashing use only the unit-to-value map, so instances built differently but
    // distributed the same are equal.
    return if (this === other) true else (other as? MultiUnitDuration)?.durations == durations
  }

  override fun hashCode(): Int {
    return durations.hashCode()
  }

  override fun toString(): String {
    // Largest unit first, e.g. "Duration [DAYS=1, HOURS=0, MINUTES=5]".
    val serializedPairs = units.sortedDescending().map { unit -> "$unit=${durations[unit]}" }
    return "Duration [" + serializedPairs.joinToString(separator = ", ") + "]"
  }

  companion object FACTORY {
    /**
     * Creates a [MultiUnitDuration] spanning from [startTime] to [currentTime], or between
     * [currentTime] and [endTime] if [endTime] is given.
     */
    fun create(
      currentTime: Long,
      startTime: Long,
      endTime: Long? = null
    ): MultiUnitDuration {
      val interval = when {
        // With an end time the start time is ignored and the absolute distance is used, so past
        // and future end times both give a positive span.
        endTime != null -> if (endTime > currentTime) endTime - currentTime else currentTime - endTime
        else -> currentTime - startTime
      }
      return MultiUnitDuration(
        interval,
        TimeUnit.MILLISECONDS,
        listOf(TimeUnit.MINUTES, TimeUnit.HOURS, TimeUnit.DAYS),
        roundUpUnit = TimeUnit.MINUTES
      )
    }

    // Splits the interval over the units from highest to lowest, then carries overflow upwards.
    private fun distribute(
      interval: Long,
      intervalTimeUnit: TimeUnit,
      timeUnits: List<TimeUnit>,
      roundUpUnit: TimeUnit?
    ): Map<TimeUnit, Long> {
      // A negative interval is not rejected; each unit then gets a negative share.
      var remainder = interval
      val units = timeUnits.sortedDescending()

      val output = HashMap<TimeUnit, Long>()
      units.forEach { unit ->
        val duration = when (unit) {
          // Only the round-up unit takes the ceiling; e.g. 90,500 ms in minutes gives 2, not 1, so
          // the remainder turns negative and lower units get nothing more.
          roundUpUnit ->
            if (remainder > intervalTimeUnit.convert(unit.convert(remainder, intervalTimeUnit), unit))
              unit.convert(remainder, intervalTimeUnit) + 1
            else unit.convert(remainder, intervalTimeUnit)
          else -> unit.convert(remainder, intervalTimeUnit)
        }
        output[unit] = duration
        // Remove what we've already distributed from the remainder.
        remainder -= intervalTimeUnit.convert(duration, unit)
      }
      // Walks adjacent pairs from lowest to highest unit, so a carry made into hours can carry on
      // into days.
      units.reversed().zipWithNext().forEach { (lowerUnit, higherUnit) ->
        val lowerUnitDuration = output[lowerUnit] ?: return@forEach
        val higherUnitDuration = output[higherUnit] ?: return@forEach
        // Verify that there is no more than 1 higher unit worth of lower units.
        val unitDiff = higherUnit.convert(
          lowerUnitDuration,
          lowerUnit
        )
        // Rounding up can at most fill one whole higher unit; e.g. 59 min 30 s rounds to 60
        // minutes, which becomes 1 hour and 0 minutes.
        check(unitDiff == 0L || unitDiff == 1L) {
          "Expected $lowerUnitDuration to be at max 1 in $lowerUnit"
        }
        // Add its duration to the higher unit and zero it out.
        if (unitDiff == 1L) {
          output[higherUnit] = higherUnitDuration + 1
          output[lowerUnit] = 0
        }
      }
      return output
    }
  }
}
