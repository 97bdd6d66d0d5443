package cow.util.measurements

/**
 * Holds the running measurement of each identifier; one instance for the process.
 */
class TimeMeasurementManager private constructor() {
    private val measurements = HashMap<MeasurementsIdentifier, TimeMeasurement>()

    /**
     * Replaces any measurement of [id] with a new one.
     */
    @Synchronized
    fun forceCreate(id: MeasurementsIdentifier): TimeMeasurement = TimeMeasurement().also { measurements[id] = it }

    /**
     * The measurement of [id]; a new one when none was created.
     */
    @Synchronized
    fun getMeasurement(id: MeasurementsIdentifier): TimeMeasurement = measurements.getOrPut(id) { TimeMeasurement() }

    companion object {
        private val instance = TimeMeasurementManager()

        @JvmStatic
        fun getInstance(): TimeMeasurementManager = instance
    }
}
