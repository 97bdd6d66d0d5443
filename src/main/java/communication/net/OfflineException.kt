package communication.net

import java.io.IOException

/**
 * Exception wrapping any cause of a connection error.
 * @param cause the original cause of the error
 */
class OfflineException(cause:Throwable): IOException(cause)
