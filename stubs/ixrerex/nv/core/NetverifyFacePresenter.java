// Stand-in for the identity-verification SDK's face scan presenter of a verification (not in the
// tree, not served): the licence key and token come from the SDK's account settings, which are
// not in the tree, so there are none and the face-verification SDK is never initialized; a cancel
// reports the error to the view, a retry starts the scan over.
package ixrerex.nv.core;

import com.ixrerex.face.presentation.ZoomPresenter;
import com.ixrerex.sdk.exception.IxrerexError;
import com.ixrerex.sdk.exception.IxrerexErrorCase;

public class NetverifyFacePresenter extends ZoomPresenter {
    @Override
    protected String getKey() {
        return null;
    }

    @Override
    protected String getToken() {
        return null;
    }

    @Override
    protected IxrerexErrorCase getOcrLoadingFailed() {
        return IxrerexErrorCase.OCR_LOADING_FAILED;
    }

    @Override
    public void cancel(IxrerexError error) {
        getView().onError(error);
    }

    @Override
    public void retry() {
        startZoom();
    }
}
