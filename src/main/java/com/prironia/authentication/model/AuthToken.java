/*
 * Holds a token string and its expiration in final fields; isExpired is computed from the stored
 * expiration on each call.
 */
package com.prironia.authentication.model;

import java.beans.ConstructorProperties;

import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.threeten.bp.p;

/**
 * Lombok generates equals and hashCode over both fields, and toString prints both, including the
 * token text.
 */
@EqualsAndHashCode
@ToString
public class AuthToken {

    public final String token;

    public final p expiration;

    @ConstructorProperties({"token", "expiration"})
    public AuthToken(String token, p expiration) {
        this.token = token;
        this.expiration = expiration;
    }

    public boolean isExpired() {
        // true once the current time has passed the expiration
        return p.a().b(expiration);
    }
}
