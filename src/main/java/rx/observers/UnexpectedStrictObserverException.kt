/*
 * An Error wrapping unexpected strict-observer failures, so Exception handlers skip it.
 */
package rx.observers

class UnexpectedStrictObserverException(
    cause: Throwable
) : LinkageError("Unexpected strict observer error", cause)
