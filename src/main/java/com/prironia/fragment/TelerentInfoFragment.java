/*
 * Displays a static info layout whose back button, decorated with a yellow ripple, finishes the
 * hosting activity. It is a framework android.app.Fragment rather than a support one, and it is
 * its own click handler, reached through RippleDrawable.RippleOnClickListener.
 */
package com.prironia.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prironia.R;
import com.prironia.view.compat.L.RippleDrawable;

public class TelerentInfoFragment extends Fragment implements View.OnClickListener {

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_telerent, container, false);

        View backButton = view.findViewById(R.id.backButton);
        RippleDrawable.attach(R.color.car2go_yellow, backButton);
        backButton.setOnClickListener(new RippleDrawable.RippleOnClickListener(this));

        return view;
    }

    @Override
    public void onClick(View v) {
        // A click can arrive after the fragment is detached, when getActivity would return null;
        // it is dropped then.
        if (!isAdded()) {
            return;
        }

        switch (v.getId()) {
            case R.id.backButton:
                getActivity().finish();
                break;

            default:
                /* no op */
                break;
        }
    }

}
