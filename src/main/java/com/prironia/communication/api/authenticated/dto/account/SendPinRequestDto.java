/*
 * Request body that carries only the password for a PIN send.
 */
package com.prironia.communication.api.authenticated.dto.account;

import androidx.annotation.Keep;

@Keep
public class SendPinRequestDto {

    public final String password;

    public SendPinRequestDto(String password) {
        this.password = password;
    }
}
