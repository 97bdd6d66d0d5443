/*
 * Connection-state indicator that CowBaseActivity attaches on start and updates on each state
 * change.
 */
package com.prironia.activity;

import com.prironia.cow.CowConnectionState;

class DevCowIndicatorView {

    void addCowIndicator(CowBaseActivity activity) {
    }

    void updateState(CowConnectionState state) {
    }
}
