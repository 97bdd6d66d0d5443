/*
 * Forwards each click, with the clicked view, to d_2.a along with the e_2 given at construction.
 */
package com.usercentrics.sdk.ui.firstLayer.component;

import android.view.View;

import com.usercentrics.sdk.ui.firstLayer.e_2;

public final class b_2 implements View.OnClickListener {
    public e_2 d;

    public b_2(e_2 firstLayer) {
        this.d = firstLayer;
    }

    @Override
    public final void onClick(View v) {
        d_2.a(this.d, v);
    }
}
