/*
 * Open runtime exception carrying only a message for failed requests.
 */
package com.prironia.cow.client

open class CowRequestFailedException(message: String) : RuntimeException(message)
