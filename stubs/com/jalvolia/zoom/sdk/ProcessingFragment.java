// Stand-in for part of the face-verification SDK (com.jalvolia.zoom.sdk: only some of its classes
// are in the tree, and it is not served): the screen over the camera while a scan runs.
package com.jalvolia.zoom.sdk;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public final class ProcessingFragment extends Fragment {
    private View progress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        progress = new ProgressBar(getActivity());
        return progress;
    }

    void playExit(boolean passed) {
        if (progress != null) {
            progress.animate().alpha(0f).start();
        }
    }

    void stopAnimation() {
        if (progress != null) {
            progress.animate().cancel();
        }
    }

    void hide() {
        if (progress != null) {
            progress.post(new Runnable() {
                @Override
                public void run() {
                    progress.setVisibility(View.GONE);
                }
            });
        }
    }

    void cancel() {
        stopAnimation();
    }
}
