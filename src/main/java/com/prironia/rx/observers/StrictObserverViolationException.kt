package com.prironia.rx.observers

/**
 * Holds the stack trace of the subscribing caller, so that it can be reported when a strict observer receives an unexpected event.
 */
class StrictObserverViolationException : RuntimeException()
