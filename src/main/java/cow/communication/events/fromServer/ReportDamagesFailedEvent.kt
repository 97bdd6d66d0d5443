package cow.communication.events.fromServer

/**
 * Event that is sent from server to client if the creation of a damage report failed.
 *
 */
class ReportDamagesFailedEvent : Incoming
