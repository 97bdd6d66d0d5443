/*
 * Holds one rotary scroll input as an immutable value, and its text form, equality and hash all
 * use the same four fields.
 */
package R

public class RotaryScrollEvent(
    private val verticalScrollPixels: Float,
    private val horizontalScrollPixels: Float,
    private val uptimeMillis: Long,
    private val inputDeviceId: Int
) {
    override fun toString(): String =
        "RotaryScrollEvent(" +
            "verticalScrollPixels=$verticalScrollPixels," +
            "horizontalScrollPixels=$horizontalScrollPixels," +
            "uptimeMillis=$uptimeMillis," +
            "deviceId=$inputDeviceId" +
            ")"

    /**
     * Two events are equal only when all four fields match, so identical scroll amounts from
     * different devices or times stay distinct.
     */
    override fun equals(other: Any?): Boolean {
        return other is RotaryScrollEvent &&
            other.verticalScrollPixels == verticalScrollPixels &&
            other.horizontalScrollPixels == horizontalScrollPixels &&
            other.uptimeMillis == uptimeMillis &&
            other.inputDeviceId == inputDeviceId
    }

    override fun hashCode(): Int {
        // Folds the same fields that equals compares with the usual 31 multiplier, and adds the
        // Int device id directly.
        var result = verticalScrollPixels.hashCode()
        result = 31 * result + horizontalScrollPixels.hashCode()
        result = 31 * result + uptimeMillis.hashCode()
        result = 31 * result + inputDeviceId
        return result
    }
}
