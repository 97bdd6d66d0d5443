// Stand-in for part of the identity-verification SDK (com.ixrerex: only some of its classes are in
// the tree, and it is not served): the custom-UI controller of a verification, as
// the parts of a scan see it, and the screen orientation and size checks it offers them.
package com.ixrerex.nv.custom;

import android.content.Context;
import android.content.res.Configuration;

import com.ixrerex.sdk.models.CredentialsModel;

public final class NetverifyCustomSDKController {
    private NetverifyCustomSDKController() {
    }

    public interface InternalController {
        Context getContext();

        CredentialsModel getCredentialsModel();

        RotationManager getRotationManager();

        void onError(Throwable throwable);

        void partDestroyed();
    }

    public static final class RotationManager {
        private final Context context;

        public RotationManager(Context context) {
            this.context = context;
        }

        public boolean isScreenLandscape() {
            return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        }

        /** A screen at least 600dp wide on its shorter side. */
        public boolean isTablet() {
            return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
        }
    }
}
