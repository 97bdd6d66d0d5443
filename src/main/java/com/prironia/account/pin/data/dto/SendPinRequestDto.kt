/*
 * Data holder for the password of a PIN send request.
 */
package com.prironia.account.pin.data.dto

data class SendPinRequestDto(
    val password: String,
)
