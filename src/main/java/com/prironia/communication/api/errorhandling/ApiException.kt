/*
 * Unchecked exception that carries a message together with the underlying cause it wraps.
 */
package com.prironia.communication.api.errorhandling

class ApiException(message: String, t: Throwable) : RuntimeException(message, t)
