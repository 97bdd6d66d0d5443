/*
 * Closed set of three connectivity states, each a stateless singleton object.
 */
package trip

sealed class ConnectionState {
    object NoNetworkState : ConnectionState()
    object ReliableState : ConnectionState()
    object UnreliableState : ConnectionState()
}
