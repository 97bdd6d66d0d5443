/*
 * Unchecked exception for a failed request that carries only a message and can be subclassed.
 */
package cow.client

open class CowRequestFailedException(message: String) : RuntimeException(message)
