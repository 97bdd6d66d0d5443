package com.prironia.cow;

import com.prironia.model.Location;

/**
 * Values which are needed in order to determine connectivity.
 */
@lombok.Value
@lombok.experimental.NonFinal
public class ConnectivityEvent {

    /**
     * May be null when no location is known.
     */
    public final Location location;
    public final boolean userLoggedIn;
}
