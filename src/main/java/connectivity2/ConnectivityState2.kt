/*
 * Models connectivity as a closed hierarchy, so a `when` over it can be exhaustive: one
 * unspecified state, plus connection issues split into fixed issues that carry no data and rental
 * issues that each record whether the user is in a rental.
 */
package connectivity2

sealed interface ConnectivityState2 {
    object UnspecifiedState : ConnectivityState2

    sealed class ConnectionIssue : ConnectivityState2 {
        sealed class FixedIssue : ConnectionIssue() {
            object ServiceDown : FixedIssue()
            object Maintenance : FixedIssue()
            object Timeout : FixedIssue()
            object ProviderError : FixedIssue()
        }

        /**
         * Each subclass stores its own inRental flag and returns it here, so callers can branch on
         * rental status without knowing the concrete issue.
         */
        sealed class RentalConnectionIssue : ConnectionIssue() {
            abstract fun isInRental(): Boolean

            data class NoInternet(private val inRental: Boolean) : RentalConnectionIssue() {
                override fun isInRental() = inRental
            }

            sealed class LoadIssue : RentalConnectionIssue() {
                data class UnreliableConnection(private val inRental: Boolean) : LoadIssue() {
                    override fun isInRental() = inRental
                }

                data class UnableToLoadAllCities(private val inRental: Boolean) : LoadIssue() {
                    override fun isInRental() = inRental
                }
            }

            data class AirplaneModeOn(private val inRental: Boolean) : RentalConnectionIssue() {
                override fun isInRental() = inRental
            }
        }
    }
}
