/*
 * Plugs the liveness scan into the fragment plugin mechanism: getFragment builds a
 * LivenessFragment from the given bundle, and preload passes the context to ZoomPresenter.preload.
 */
package com.ixrerex.nv.liveness;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixrerex.core.plugins.FragmentPlugin;
import com.ixrerex.face.presentation.ZoomPresenter;

import ixrerex.nv.core.LivenessFragment;

public class LivenessPlugin implements FragmentPlugin {

    @Override
    public Fragment getFragment(Bundle bundle) {
        return LivenessFragment.newInstance(bundle);
    }

    @Override
    public void preload(Context context) {
        ZoomPresenter.preload(context);
    }
}
