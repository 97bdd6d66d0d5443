/*
 * Turns an authentication response into an AuthToken, deriving its expiration from the response's
 * expiresIn value and logging that expiration.
 */
package com.prironia.authentication.model;

import com.prironia.communication.api.authenticated.dto.AuthResponseDto;
import com.prironia.utils.Logger;

import org.threeten.bp.format.c;
import org.threeten.bp.p;

public final class AuthConverter {

    public static AuthToken convert(AuthResponseDto dto) {
        // expiration is computed relative to the current time
        final p expiration = p.a().c(dto.expiresIn.intValue());
        Logger.log("AuthToken will expire at " + c.j_3.a(expiration));

        return new AuthToken(dto.authToken, expiration);
    }
}
