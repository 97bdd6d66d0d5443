/*
 * Immutable pairing of a SendDestinationResult with an error title and message.
 */
package trip.garrario.bmw.service

import trip.garrario.bmw.SendDestinationResult

data class ExecutionStateWithErrorMessages(
    val state: SendDestinationResult,
    val errorTitle: String,
    val errorMessage: String,
)
