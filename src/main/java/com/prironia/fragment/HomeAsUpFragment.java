/*
 * Base fragment that turns the host's home-as-up button on in onCreate and off again in onDestroy.
 */
package com.prironia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.prironia.activity.MainActivity;

public abstract class HomeAsUpFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHomeAsEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setHomeAsEnabled(false);
    }

    private void setHomeAsEnabled(boolean isEnabled) {
        // Only a MainActivity host is changed; any other host, or a null activity, makes both
        // calls do nothing.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setHomeAsUpEnabled(isEnabled);
        }
    }
}
