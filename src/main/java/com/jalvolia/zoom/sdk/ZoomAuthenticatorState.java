/*
 * Lists four authenticator states, each giving a capitalized label from toString instead of its
 * constant name.
 */
package com.jalvolia.zoom.sdk;

public enum ZoomAuthenticatorState {
    COMPLETED("Completed"),
    FAILED("Failed"),
    CANCELLED("Cancelled"),
    UNUSED("Unused");

    private final String label;

    ZoomAuthenticatorState(String s) {
        this.label = s;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
