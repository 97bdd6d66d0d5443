/*
 * States of a destination send: in progress, failed with its throwable, or succeeded.
 */
package trip.garrario.bmw

sealed class SendDestinationResult {

  object InProgress : SendDestinationResult()

  data class Failed(
    val exception: Throwable
  ) : SendDestinationResult()

  object Success : SendDestinationResult()
}
