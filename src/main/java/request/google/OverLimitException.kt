package request.google

import androidx.annotation.Keep

/**
 * Unchecked, so it can be thrown from a stream without being declared.
 */
@Keep
class OverLimitException : RuntimeException()
