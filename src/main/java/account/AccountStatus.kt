/*
 * Models the outcome of a rental check: one Ready state, or one of four Blocked reasons.
 */
package account

sealed class AccountStatus {

  object Ready : AccountStatus()

  sealed class Blocked : AccountStatus() {
    object NotLoggedIn : Blocked()
    object BlockedByNotifications : Blocked()
    object NotCollectible : Blocked()
    object Unavailable: Blocked()
  }
}
