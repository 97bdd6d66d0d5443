/*
 * Runnable that calls expand on the PanelManager captured in arg$1 each time it runs;
 * lambdaFactory$ makes a new Runnable for each PanelManager given.
 */
package com.prironia.fragment;

import com.prironia.map.PanelManager;

final class MapFragment$$Lambda$57 implements Runnable {
    private final PanelManager arg$1;

    private MapFragment$$Lambda$57(PanelManager panelManager) {
        this.arg$1 = panelManager;
    }

    public void run() {
        this.arg$1.expand();
    }

    public static Runnable lambdaFactory$(PanelManager panelManager) {
        return new MapFragment$$Lambda$57(panelManager);
    }
}
