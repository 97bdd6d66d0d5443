/*
 * Declares an unchecked exception with no message or cause.
 */
package request.google

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
class OverLimitException : RuntimeException()
