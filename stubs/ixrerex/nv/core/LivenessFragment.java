// Stand-in for the identity-verification SDK's liveness screen (not in the tree, not served): the
// face scan runs on the device's camera, which is not rebuilt; the screen keeps the arguments it
// is opened with and shows nothing.
package ixrerex.nv.core;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class LivenessFragment extends Fragment {
    public static LivenessFragment newInstance(Bundle arguments) {
        LivenessFragment fragment = new LivenessFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
