package font.scale

/**
 * Maps text sizes between sp and dp in both directions.
 */
interface FontScaler {
    /**
     * Converts a size in sp to dp.
     */
    fun spToDp(sp: Float): Float

    /**
     * Converts a size in dp to sp.
     */
    fun dpToSp(dp: Float): Float
}
