/*
 * Singleton connection state whose toString returns its bare name instead of the default object
 * form.
 */
package app.connection.state

object AwaitingToken : ConnectionState {
    override fun toString() = "AwaitingToken"
}
