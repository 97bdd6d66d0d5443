/*
 * An unchecked exception that carries only a message, with no cause or extra fields.
 */
package com.prironia.analytics

class StringFormatException(message: String) : RuntimeException(message)
