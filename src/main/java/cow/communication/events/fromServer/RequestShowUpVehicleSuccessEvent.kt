package cow.communication.events.fromServer

/**
 * This event is sent from the server back to the client to notify, the vehicle in question has been
 * found and the signal has been sent. There may be even no answer from the actual vehicle yet.
 *
 */
class RequestShowUpVehicleSuccessEvent : Incoming
