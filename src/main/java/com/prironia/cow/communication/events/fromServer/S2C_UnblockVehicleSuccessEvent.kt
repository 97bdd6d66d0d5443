/*
 * Payload-free server event; as a plain class, instances compare by identity.
 */
package com.prironia.cow.communication.events.fromServer

import com.prironia.cow.communication.events.ServerEvent

class S2C_UnblockVehicleSuccessEvent : ServerEvent()
