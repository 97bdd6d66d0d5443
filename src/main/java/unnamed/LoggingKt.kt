/*
 * Thin wrappers send app-scoped messages to Logger2 at error, info, verbose and warning levels,
 * each building its message by invoking a lambda and calling toString.
 */
package unnamed

import androidUtils.LogScope
import app.logging3.Logger2

/**
 * With no content lambda the message becomes the string "null", because toString is called on the
 * null result.
 */
fun logError(optionalThrowable: Throwable? = null, content: (() -> Any)? = null) {
    Logger2.error(throwable =  optionalThrowable, scope = LogScope.APP, message =  content?.invoke().toString())
}

fun logInfo(content: () -> Any) {
    Logger2.info(scope = LogScope.APP, message =  content.invoke().toString())
}

fun logDebug(content: () -> Any) {
    Logger2.verbose( scope = LogScope.APP, message =  content.invoke().toString())
}

fun logWarning(content: () -> Any) {
    Logger2.warning(scope = LogScope.APP, message =  content.invoke().toString())
}
