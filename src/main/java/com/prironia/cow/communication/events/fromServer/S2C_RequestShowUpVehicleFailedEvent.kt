/*
 * Server event for a failed ShowUpVehicle request; it carries no data.
 */
package com.prironia.cow.communication.events.fromServer

import com.prironia.cow.communication.events.ServerEvent

class S2C_RequestShowUpVehicleFailedEvent : ServerEvent()
