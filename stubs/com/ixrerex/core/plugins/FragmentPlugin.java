// Stand-in for part of the identity-verification SDK (com.ixrerex: only some of its classes are in
// the tree, and it is not served): a plugin that adds a step to a verification as a screen.
package com.ixrerex.core.plugins;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public interface FragmentPlugin {
    Fragment getFragment(Bundle bundle);

    void preload(Context context);
}
