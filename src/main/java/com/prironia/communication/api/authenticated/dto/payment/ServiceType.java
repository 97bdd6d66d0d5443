/*
 * Lists the two service kinds that payment data can name: RENTAL and SPECIAL.
 */
package com.prironia.communication.api.authenticated.dto.payment;

import androidx.annotation.Keep;

@Keep
public enum ServiceType {
    RENTAL,
    SPECIAL,
}
