/*
 * Builds one shared formatter that parses ISO zoned date-times or, failing that, an ISO local
 * date-time. Its offset sections may each match or be skipped, so a bare local date-time still
 * parses, and "Z" means zero offset.
 */
package datetime2

import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder

class ParsingFormatter {
    companion object {
        @JvmStatic
        val formatter: DateTimeFormatter =
            DateTimeFormatterBuilder()
                .appendOptional(DateTimeFormatter.ISO_ZONED_DATE_TIME)
                .appendOptional(
                    DateTimeFormatterBuilder()
                        .append(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
                        .optionalStart()
                        .appendOffset("+HH:MM:ss", "Z")
                        .optionalEnd()
                        .optionalStart()
                        .appendOffset("+HH:MM:ss", "Z")
                        .optionalEnd()
                        .optionalStart()
                        .appendOffset("+HHMMss", "Z")
                        .optionalEnd()
                        .toFormatter()
                )
                .toFormatter()
    }
}
