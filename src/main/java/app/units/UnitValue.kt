package app.units

/**
 * Type of a unit value, stored as a long: unspecified, sp or em.
 */
@JvmInline
value class UnitValue private constructor(private val type: Long) {

    /**
     * Any stored type other than the three constants prints as "Invalid" rather than failing.
     */
    override fun toString(): String {
        return when (this) {
            unspecified -> "Unspecified"
            sp -> "Sp"
            em -> "Em"
            else -> "Invalid"
        }
    }


    companion object Constants {
        internal val unspecified = UnitValue(0L)

        val sp = UnitValue(4294967296L)
        val em = UnitValue(8589934592L)
    }
}
