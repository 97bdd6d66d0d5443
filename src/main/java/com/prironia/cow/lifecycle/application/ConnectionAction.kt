/*
 * Models the requests for a cow connection: connect anonymously from a location, update a possibly
 * null auth token, or connect with a location, token and driver uuid.
 */
package com.prironia.cow.lifecycle.application

import com.prironia.model.Location

sealed class ConnectionAction {

    data class ConnectAnonymously(val location: Location) : ConnectionAction()

    data class UpdateAuthToken(val token: String?) : ConnectionAction()

    data class ConnectWithToken(val location: Location, val token: String, val driverUuid: String) : ConnectionAction()

}
