/*
 * Carries the account deletion reasons as a list under keys.
 */
package account.deletion.internal.data

data class AccountWelsaZaDto(
    val keys: List<AccountDeletionReasonDto>
)
