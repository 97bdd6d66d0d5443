/*
 * Incoming event with no fields, so the event's type is its only content.
 */
package cow.communication.events.fromServer

class WelroNiaTimeoutEvent : Incoming
