// Stand-in for part of the identity-verification SDK (com.ixrerex: only some of its classes are in
// the tree, and it is not served): the face scan screen as its presenter drives it.
package com.ixrerex.face.view.interactors;

import android.content.Context;
import android.graphics.Rect;

import com.ixrerex.sdk.models.CredentialsModel;
import com.jalvolia.zoom.sdk.ZoomRetryReason;

public interface ZoomView {
    Context getContext();

    CredentialsModel getCredentialsModel();

    void startZoom();

    void displayRotated();

    void displayHelpView(ZoomRetryReason retryReason);

    void onError(Throwable error);

    void userCanceled();

    void userClickBack();

    /** The share of the screen the camera frame may take for the given frame aspect ratio. */
    float getBestFrameRatio(float frameAspectRatio);

    int getTopMargin();

    int getCancelButtonImage();

    Rect getCancelButtonLocation();
}
