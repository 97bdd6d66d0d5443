/*
 * Callback that receives a sliding panel's offset for action bar animation.
 */
package com.prironia.listener;

public interface ActionBarAnimator {
    void onPanelSliding(float slideOffset);
}
