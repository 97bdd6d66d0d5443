/*
 * Combines the incoming driver responses and outgoing driver requests into one service interface.
 */
package com.prironia.cow.driver

import com.prironia.cow.driver.incoming.DriverResponses

interface DriverService : DriverResponses, DriverRequests
