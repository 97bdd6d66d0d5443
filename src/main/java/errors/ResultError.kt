package errors

import rental.data.BmwRentalException

/**
 * The code and message that a failure is reported with: a rental exception gives its own code and
 * reason; any other error has no code, and its message (or its class name) is the message.
 */
class ResultError(throwable: Throwable) {
    val errorCode: Int? = (throwable as? BmwRentalException)?.errorCode

    val errorMessage: String = (throwable as? BmwRentalException)?.reason
        ?: throwable.message
        ?: throwable.javaClass.simpleName
}
