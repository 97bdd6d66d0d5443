/*
 * Unchecked exception type that carries only a message.
 */
package commonutils

class StringFormatException(message: String) : RuntimeException(message)
