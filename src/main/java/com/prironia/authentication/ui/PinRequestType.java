/*
 * Lists the four modes that the PIN presenters switch on for titles and outcomes.
 */
package com.prironia.authentication.ui;

public enum PinRequestType {
    SHOW,
    UNLOCK,
    LOCKED_PIN,
    LOCKED_LVC
}
