/*
 * Outgoing event that also carries a non-null JWT string.
 */
package cow.communication.events.toServer

interface OutgoingAuthorized : Outgoing {
  val jwt: String
}
