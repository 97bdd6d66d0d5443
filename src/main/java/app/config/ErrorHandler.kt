/*
 * Single callback that receives any Throwable and returns nothing.
 */
package app.config

interface ErrorHandler {
    fun handleError(error: Throwable)
}
