package com.prironia.cow

import com.prironia.cow.connection.ConnectionResponses

/**
 * The facade of COW. This is the interface which will be used from outside to interact with COW
 */
interface CowFacade : MessageRequests, MessageResponses, ConnectionResponses, CowConnection
