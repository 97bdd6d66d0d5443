package app.haptic

/**
 * Haptic types are plain Ints, compared by value.
 */
object HapticFeedbackTypes {

    /**
     * Provides the following:
     * * [HapticTypeAccessor.primaryType]
     * * [HapticTypeAccessor.secondaryType]
     */
    @JvmField
    val instance: HapticTypeAccessor = HapticTypeAccessor()

    /**
     * The internal constructor keeps instance as the only accessor outside this module.
     */
    class HapticTypeAccessor internal constructor() {

        /**
         * The primary type for haptic feedback.
         */
        val primaryType: Int
            get() = HapticTypeConstants.primaryType

        /**
         * The secondary type for haptic feedback.
         */
        val secondaryType: Int
            get() = HapticTypeConstants.secondaryType
    }

    /**
     * Returns `true` if this is the same type as the other haptic type.
     */
    @JvmStatic
    fun isSameType(thisType: Int, otherType: Int) = thisType == otherType

    /**
     * Returns the given value as a haptic feedback type.
     */
    @JvmStatic
    fun normalize(hapticFeedbackType: Int) = hapticFeedbackType
}
