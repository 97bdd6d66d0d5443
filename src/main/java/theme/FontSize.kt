/*
 * Derives four font sizes in sp from one base size: title is two above it, body equals it, small
 * is two below and tiny is four below. Equality uses Float.compareTo, so NaN equals NaN and 0.0
 * differs from -0.0, which is consistent with Float.hashCode.
 */
package theme

internal class FontSize(val title: Float, val body: Float, val small: Float, val tiny: Float) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontSize) return false

        if (title.compareTo(other.title) != 0) return false
        if (body.compareTo(other.body) != 0) return false
        if (small.compareTo(other.small) != 0) return false
        if (tiny.compareTo(other.tiny) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + small.hashCode()
        result = 31 * result + tiny.hashCode()
        return result
    }

    override fun toString(): String {
        return "UCFontSize(" +
                "title=$title, " +
                "body=$body, " +
                "small=$small, " +
                "tiny=$tiny" +
                ')'
    }

    companion object {
        fun create(baseSizeInSp: Float): FontSize {
            // Example: a base of 14 gives title 16, body 14, small 12 and tiny 10. Nothing clamps
            // the result, so a base of 3 gives a tiny size of -1.
            val delta = 2f
            return FontSize(title = baseSizeInSp + delta,
                body = baseSizeInSp, small = baseSizeInSp - delta, tiny = baseSizeInSp - 4f)
        }
    }
}
