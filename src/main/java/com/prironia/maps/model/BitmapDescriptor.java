/*
 * Declares no methods, so it serves only as a shared type.
 */
package com.prironia.maps.model;

public interface BitmapDescriptor {
}
