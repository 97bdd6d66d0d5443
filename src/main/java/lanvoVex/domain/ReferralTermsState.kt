/*
 * Enumerates four named states for the referral terms' acceptance status.
 */
package lanvoVex.domain

enum class ReferralTermsState{
    AutomaticallyAccepted,
    NotAccept,
    Accepted,
    Hidden
}
