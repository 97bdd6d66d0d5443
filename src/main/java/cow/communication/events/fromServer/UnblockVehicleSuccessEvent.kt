/*
 * Incoming server event that carries no data, so its type alone signals a successful unblock.
 */
package cow.communication.events.fromServer

class UnblockVehicleSuccessEvent: Incoming
