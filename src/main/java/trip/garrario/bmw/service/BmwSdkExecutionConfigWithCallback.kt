/*
 * Pairs a command config with a callback that receives each SendDestinationResult.
 */
package trip.garrario.bmw.service

import trip.garrario.bmw.SendDestinationResult

data class BmwSdkExecutionConfigWithCallback(
    val config: SdkCommandConfig,
    val onStateChange: (SendDestinationResult) -> Unit
)
