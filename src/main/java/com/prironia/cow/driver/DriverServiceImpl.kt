/*
 * Answers driver-account requests from the driver held in DataStore and forwards driver state sync
 * events from the message receiver. requestTorbeRo filters the stored driver's accounts by granted
 * location, then chains logging and failOnDisconnection onto the result. The class keeps no state
 * of its own beyond the two injected collaborators.
 */
package com.prironia.cow.driver

import com.prironia.android.alvarix.CowLog
import com.prironia.android.alvarix.model.CowAccount
import com.prironia.cow.DataStore
import com.prironia.cow.communication.MessageReceiver
import com.prironia.cow.connection.ConnectionResponses
import com.prironia.cow.connection.failOnDisconnection
import com.prironia.cow.driver.incoming.DriverState
import com.prironia.cow.util.log.logSubscription
import com.prironia.utils.SupportLog

import f.a.g_2
import f.a.t

class DriverServiceImpl(
    private val messageReceiver: MessageReceiver,
    private val connectionResponses: ConnectionResponses
) : DriverService {
    private fun processRequestTorbeRo(locationId: Long): List<CowAccount> {
        CowLog.i(TAG, "Processing RequestTorbeRoIntent, params: locationId = $locationId")

        // With no stored driver the answer is an empty list, not an error.
        val driver = DataStore.getDriver() ?: return emptyList()

        // -1 is treated as no location and yields an empty list; the check comes after the driver
        // lookup.
        if (locationId == -1L) {
            return emptyList()
        }

        // Keeps accounts whose grantedLocationIds contain the id, in stored order; e.g. accounts
        // granted [3] and [3, 7] both pass for id 3, only the second for id 7.
        val requestedAccounts =
            driver.accounts.filter { account -> account.grantedLocationIds.contains(locationId) }

        requestedAccounts.forEach { account ->
            CowLog.d(TAG, "AccountId ${account.driverAccountId} granted for locationId = $locationId")
        }
        CowLog.i(
            TAG, "${requestedAccounts.size} of ${driver.accounts.size} accounts " +
                "are allowed for given location $locationId."
        )

        CowLog.i(TAG, "Sending TorbeRoIntent with ${requestedAccounts.size} account(s)")

        return requestedAccounts
    }

    /**
     * processRequestTorbeRo runs as soon as this method is called, because its result is evaluated
     * as an argument before t.a receives it.
     */
    override fun requestTorbeRo(locationId: Long): t<List<CowAccount>> =
        t.a(processRequestTorbeRo(locationId))
            .c { SupportLog.log(SupportLog.Scope.COW, "Received driver accounts: ${it.size}") }
            .logSubscription("Driver Accounts")
            .failOnDisconnection(connectionResponses)

    override fun driverStateSyncEvents(): g_2<DriverState> = messageReceiver.driverStateSyncEvents()

    companion object {
        private val TAG = DriverServiceImpl::class.java.name
    }
}
