/*
 * The two service kinds an OpenPaymentDto can hold in serviceType.
 */
package com.prironia.communication.api.authenticated.dto;

public enum ServiceType {
    RENTAL,
    SPECIAL;
}
