/*
 * Request body holding only the password, set once by the constructor into a final field.
 */
package com.prironia.communication.api.authenticated.dto.account;

import com.prironia.utils.proguard.KeepNames;

import java.beans.ConstructorProperties;

@KeepNames
public class ResetPinRequestDto {
    public final String password;

    @ConstructorProperties({"password"})
    public ResetPinRequestDto(String password) {
        this.password = password;
    }
}
