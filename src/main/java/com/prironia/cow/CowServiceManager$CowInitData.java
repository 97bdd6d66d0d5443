/*
 * Bundles the owning manager, the target location and a k value taken from the token stream into
 * one object, so that createInitIntent can build the COW init intent from a single argument.
 */
package com.prironia.cow;

import com.prironia.model.Location;

import java.beans.ConstructorProperties;

import org.a.d.k;

class CowInitData {
    final CowServiceManager cowServiceManager;
    public final Location location;
    public final k token;

    @ConstructorProperties({"location", "token"})
    public CowInitData(CowServiceManager cowServiceManager, Location location, k token) {
        this.cowServiceManager = cowServiceManager;
        this.location = location;
        this.token = token;
    }
}
