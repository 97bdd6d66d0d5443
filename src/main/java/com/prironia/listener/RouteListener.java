/*
 * Single-method callback that hands a Route to its implementer.
 */
package com.prironia.listener;

import com.prironia.model.Route;

public interface RouteListener {
    void onRoute(Route route);
}
