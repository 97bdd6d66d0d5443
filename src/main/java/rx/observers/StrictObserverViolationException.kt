package rx.observers

/**
 * Created where a strict subscription is made; its stack trace is attached to the
 * reports about that subscription.
 */
internal class StrictObserverViolationException : RuntimeException()
