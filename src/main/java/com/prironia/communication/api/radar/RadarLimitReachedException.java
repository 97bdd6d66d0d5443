/*
 * Unchecked exception postRadar raises when the server answers HTTP 409.
 */
package com.prironia.communication.api.radar;

public class RadarLimitReachedException extends RuntimeException {

}
