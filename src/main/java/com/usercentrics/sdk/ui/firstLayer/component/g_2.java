/*
 * Forwards each click, with the clicked view, to h_2.a along with the e_2 and K_2 given at
 * construction; only d can be reassigned later.
 */
package com.usercentrics.sdk.ui.firstLayer.component;

import android.view.View;

import com.usercentrics.sdk.models.settings.K_2;
import com.usercentrics.sdk.ui.firstLayer.e_2;

public final class g_2 implements View.OnClickListener {
    public e_2 d;
    public final K_2 e;

    public g_2(e_2 firstLayer, K_2 settings) {
        this.d = firstLayer;
        this.e = settings;
    }

    @Override
    public final void onClick(View v) {
        h_2.a(this.d, this.e, v);
    }
}
