/*
 * Wraps strict-observer failures as a LinkageError, which catch blocks for Exception do not catch.
 */
package com.prironia.rx.observers

class UnexpectedStrictObserverException(cause: Throwable) : java.lang.LinkageError("Unexpected strict observer error", cause)
