package datetime2

import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder

/**
 * The formatter is built once, when the companion is initialized, and then shared by every caller.
 */
class ParsingFormatter {
    companion object {
        /**
         * JvmStatic exposes the getter as a static method for Java callers.
         */
        @JvmStatic
        val formatter: DateTimeFormatter =
            DateTimeFormatterBuilder()
                .l(DateTimeFormatter.p)
                .l(
                    DateTimeFormatterBuilder()
                        .a(DateTimeFormatter.n)
                        .y()
                        .j("+HH:MM:ss", "Z")
                        .x()
                        .y()
                        .j("+HH:MM:ss", "Z")
                        .x()
                        .y()
                        .j("+HHMMss", "Z")
                        .x()
                        .G()
                )
                .G()
    }
}
