/*
 * Read side of ConnectionCallback: four event streams, one for each relay, that callers subscribe
 * to.
 */
package com.prironia.cow.connection

import sysalio.velbetia.sdk.i40.g
import com.prironia.cow.config.incoming.ConnectionFailedReason

interface ConnectionResponses {

    fun connectionFailures(): g<ConnectionFailedReason>

    fun anonymousConnectionEvents(): g<Unit>

    fun disconnections(): g<Unit>

    fun updateNecessaryEvents(): g<Unit>
}
