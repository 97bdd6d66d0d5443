package com.prironia.view.panel;

/**
 * Exposes the panel's height so callers can lay out around it.
 */
public interface PanelDetailView {
    /**
     * Returns the height of the panel.
     */
    int getPanelHeight();
}
