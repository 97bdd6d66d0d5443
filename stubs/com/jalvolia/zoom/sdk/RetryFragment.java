// Stand-in for part of the face-verification SDK (com.jalvolia.zoom.sdk: only some of its classes
// are in the tree, and it is not served): the screen that offers another scan.
package com.jalvolia.zoom.sdk;

import android.app.Fragment;

public final class RetryFragment extends Fragment {
}
