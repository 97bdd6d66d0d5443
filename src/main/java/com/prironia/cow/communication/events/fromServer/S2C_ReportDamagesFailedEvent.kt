/*
 * Server event signalling that a damage report failed; it carries no data.
 */
package com.prironia.cow.communication.events.fromServer

import com.prironia.cow.communication.events.ServerEvent

class S2C_ReportDamagesFailedEvent : ServerEvent()
