/*
 * Diagnostic flag stored as a String but valued as a nullable CommunicationChannel, with a default
 * of null.
 */
package diagnostics

import cow.communication.events.fromServer.CommunicationChannel
import kotlin.reflect.full.createType

object GarraRioChannelFlag :
    FeatureFlag<String, CommunicationChannel?>(
        defaultValue = null,
        storedType = String::class.createType(),
        storageKey = "config-fragment_start_rental_channel",
    )
