package cow.lifecycle.application

/**
 * Reports the state of connection to the vserver which is the creation (or re-creation) of the MQTT connection.
 * Reporting happens only when the connection attempts are started by the app or shut down by the app.
 */
enum class CowConnectionAttemptState {
  /**
   * The connection is successful, and its authentication level is appropriate for the current user (not anonymous or anonymous).
   */
  Done,

  /**
   * The connection is successful, but with anonymous connection only.
   */
  DoneAnonymous,

  /**
   * The process of establishing connection has started.
   */
  InProgress,

  /**
   * Connection is listening to configuration re-loading during the connection attempt.
   */
  ReceivingConfiguration,

  /**
   * No connection attempt is under works.
   */
  NotConnecting,
}
