/*
 * Lists every state the license flow emits. LicenseFailure groups the three status-derived
 * failures so a when can match them together.
 */
package app.driverlicense

sealed class LicenseState {
    object LoadingState2 : LicenseState()

    sealed class LicenseFailure : LicenseState() {
        object RateLimitedFailure : LicenseFailure()
        object BadRequestFailure : LicenseFailure()
        object UnknownFailure : LicenseFailure()
    }

    object ErrorState : LicenseState()
    object EmptyLicense : LicenseState()
}
