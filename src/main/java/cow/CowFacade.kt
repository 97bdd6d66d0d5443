/*
 * Joins request, response, connection-response and connection interfaces into one type.
 */
package cow

import cow.connection.ConnectionResponses

interface CowFacade : MessageRequests, MessageResponses, ConnectionResponses, CowConnection
