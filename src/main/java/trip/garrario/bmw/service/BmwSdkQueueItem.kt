/*
 * Pairs a queued command config with the BmwSdkToken it was queued under.
 */
package trip.garrario.bmw.service

internal data class BmwSdkQueueItem(
    val config: SdkCommandConfig,
    val token: BmwSdkToken
)
