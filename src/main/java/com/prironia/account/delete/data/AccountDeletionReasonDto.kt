/*
 * Holds one deletion reason entry: its content type, id, slug and display text.
 */
package com.prironia.account.delete.data

data class AccountDeletionReasonDto(
    val contentType: String,
    val id: String,
    val slug: String,
    val text: String,
)
