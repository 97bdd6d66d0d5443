/*
 * Holds one account deletion reason: its content type, id, slug and text.
 */
package account.deletion.internal.data

data class AccountDeletionReasonDto(
    val contentType: String,
    val id: String,
    val slug: String,
    val text: String
)
