/*
 * Value type that pairs a deletion reason's slug with its text, compared by both.
 */
package accountdeletion

data class AccountDeletionReason(val slug: String, val text: String)
