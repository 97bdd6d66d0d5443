/*
 * Forwards each click, with the clicked view, to d_2.b along with the e_2 given at construction.
 */
package com.usercentrics.sdk.ui.firstLayer.component;

import android.view.View;

import com.usercentrics.sdk.ui.firstLayer.e_2;

public final class c_2 implements View.OnClickListener {
    public e_2 d;

    public c_2(e_2 firstLayer) {
        this.d = firstLayer;
    }

    @Override
    public final void onClick(View v) {
        d_2.b(this.d, v);
    }
}
