/*
 * Wraps the list of deletion reason entries under a keys field.
 */
package com.prironia.account.delete.data

data class AccountWelsaZaDto(
    val keys: List<AccountDeletionReasonDto>,
)
