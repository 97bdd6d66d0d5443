package cow.communication.events.fromServer

/**
 * Event that is sent from server to client if the vehicle to be shown up has not been found or the
 * signal could not be sent
 *
 */
class RequestShowUpVehicleFailedEvent : Incoming
