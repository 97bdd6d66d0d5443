/*
 * Connects a face-liveness scan to the custom Netverify scan API. The camera, flash, fallback and
 * extraction controls do nothing or return fixed answers, and the face work is done by the
 * presenter created in initPresenter. The inner FaceScanCallbacks takes events from that scan. It
 * forwards lifecycle results (started, finished, canceled with a reason) to the scan interface,
 * and sends errors, credentials, context and rotation queries to the SDK controller. Error and
 * landscape events are posted to the UI thread through the controller's context.
 */
package com.ixrerex.nv.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;

import com.jalvolia.zoom.sdk.ZoomRetryReason;
import com.ixrerex.commons.utils.ScreenUtil;
import com.ixrerex.core.data.document.ScanSide;
import com.ixrerex.face.custom.FaceCustomResult;
import com.ixrerex.face.custom.FaceCustomScanPresenter;
import com.ixrerex.face.view.interactors.ZoomView;
import com.ixrerex.sdk.models.CredentialsModel;

import ixrerex.nv.core.NetverifyFacePresenter;

public final class NetverifyCustomFaceScanPresenter extends FaceCustomScanPresenter implements NetverifyCustomScanPresenter {

    /**
     * Supplies context, credentials, rotation state and error handling to the callbacks, and is
     * told when this part is destroyed.
     */
    private NetverifyCustomSDKController.InternalController sdkController;
    /**
     * Receives the face part's lifecycle events: extraction started, scan finished, canceled with
     * a reason, and landscape.
     */
    private NetverifyCustomScanInterface scanViewInterface;
    /**
     * Kept as a field so the callbacks can read the close-button position and image resource.
     */
    private NetverifyCustomScanView netverifyCustomScanView;

    NetverifyCustomFaceScanPresenter(NetverifyCustomSDKController.InternalController sdkController, NetverifyCustomScanView netverifyCustomScanView, NetverifyCustomScanInterface scanInterface) {
        super(netverifyCustomScanView);
        this.sdkController = sdkController;
        this.scanViewInterface = scanInterface;
        this.netverifyCustomScanView = netverifyCustomScanView;
    }

    @Override
    public void takePicture() { }

    @Override
    public void toggleFlash() { }

    @Override
    public void confirmScan() {}

    @Override
    public void startFallback() { }

    @Override
    public boolean isFallbackAvailable() {
        return false;
    }

    @Override
    public void switchCamera() { }

    @Override
    public boolean hasMultipleCameras() {
        return false;
    }

    /**
     * Fixed at true, and hasMultipleCameras is false, so callers get a single front camera.
     */
    @Override
    public boolean isCameraFrontFacing() {
        return true;
    }

    @Override
    public void pauseExtraction() { }

    @Override
    public void resumeExtraction() { }

    /**
     * The base teardown runs first, and only then is the controller told that this part is
     * destroyed.
     */
    @Override
    public void destroy() { super.destroy(); sdkController.partDestroyed(); }

    @Override
    public boolean showShutterButton() {
        return false;
    }

    @Override
    public boolean hasFlash() {
        return false;
    }

    @Override
    public boolean isFlashOn() {
        return false;
    }

    @Override
    public void getHelpAnimation(NetverifyCustomAnimationView holder) { super.getHelpAnimation(holder); }

    @Override
    public NetverifyScanMode getScanMode() {
        return NetverifyScanMode.FACE;
    }

    /**
     * Sets the base class's presenter and callback object; FaceScanCallbacks is an inner class, so
     * it reads this instance's controller, interface and view fields.
     */
    @Override
    protected void initPresenter() {
        presenter = new NetverifyFacePresenter();
        internalScanPresenter = new FaceScanCallbacks();
    }

    class FaceScanCallbacks extends InternalScanPresenter implements FaceCustomResult, ZoomView {

        private FaceScanCallbacks() {
            super();
        }

        @Override
        public void startExtraction() { scanViewInterface.onNetverifyExtractionStarted(); }

        @Override
        public void scanComplete(boolean success) { scanViewInterface.onNetverifyScanForPartFinished(ScanSide.FACE, success); }

        /**
         * Posts the error to the controller on the UI thread; getContext must return an Activity,
         * or the cast throws ClassCastException.
         */
        @Override
        public void onError(final Throwable throwable) {
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                public void run() {
                    sdkController.onError(throwable);
                }
            });
        }

        @Override
        public CredentialsModel getCredentialsModel() {
            return sdkController.getCredentialsModel();
        }

        @Override
        public void userCanceled() {
            scanViewInterface.onNetverifyScanForPartCanceled(ScanSide.FACE, NetverifyCancelReason.USER_CANCEL);
        }

        @Override
        public void userClickBack() {
            scanViewInterface.onNetverifyScanForPartCanceled(ScanSide.FACE, NetverifyCancelReason.USER_BACK);
        }

        /**
         * Informs the scan interface on the UI thread that the face scan is running in landscape.
         */
        @Override
        public void displayRotated() {
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                public void run() {
                    scanViewInterface.onNetverifyFaceInLandscape();
                }
            });
        }

        /**
         * The base help view runs first. A null reason then returns without reporting anything.
         * Otherwise the retry reason is mapped to a cancel reason and the face part is reported as
         * canceled: for example, FACE_ANGLE becomes ERROR_BAD_ANGLE, and NOT_AVAILABLE or any
         * unlisted value keeps NOT_AVAILABLE.
         */
        @Override
        public void displayHelpView(final ZoomRetryReason reason) {
            super.displayHelpView(reason);
            if (reason == null) {
                return;
            }
            NetverifyCancelReason cancelReason = NetverifyCancelReason.NOT_AVAILABLE;

            switch (reason) {
                // Both lighting reasons collapse into one cancel reason.
                case BAD_LIGHTING:
                case BAD_LIGHTING_FAILURE_TO_ACQUIRE:
                    cancelReason = NetverifyCancelReason.ERROR_BAD_LIGHTNING;
                    break;
                case FACE_ANGLE:
                    cancelReason = NetverifyCancelReason.ERROR_BAD_ANGLE;
                    break;
                case GENERIC:
                    cancelReason = NetverifyCancelReason.ERROR_GENERIC;
                    break;
                case NOT_AVAILABLE:
                default:
                    break;
            }
            scanViewInterface.onNetverifyScanForPartCanceled(ScanSide.FACE, cancelReason);
        }

        @Override
        protected boolean isLandscape() {
            // Landscape comes from the controller's rotation manager, not from the scan view.
            return sdkController.getRotationManager().isScreenLandscape();
        }

        @Override
        public Context getContext() {
            return sdkController.getContext();
        }

        @Override
        public Rect getCancelButtonLocation() {
            // Each close-button value from the view is converted from pixels to dp with the
            // controller's context. Width and height are stored as right and bottom.
            Rect cancelButton = new Rect();
            cancelButton.left = ScreenUtil.pxToDp(getContext(), netverifyCustomScanView.getCloseButtonLeft());
            cancelButton.top = ScreenUtil.pxToDp(getContext(), netverifyCustomScanView.getCloseButtonTop());
            cancelButton.right = ScreenUtil.pxToDp(getContext(), netverifyCustomScanView.getCloseButtonWidth());
            cancelButton.bottom = ScreenUtil.pxToDp(getContext(), netverifyCustomScanView.getCloseButtonHeight());
            return cancelButton;
        }

        @Override
        public int getCancelButtonImage() {
            return netverifyCustomScanView.getCloseButtonResId();
        }
    }

}
