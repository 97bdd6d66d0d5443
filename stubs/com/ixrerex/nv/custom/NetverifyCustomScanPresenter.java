// Stand-in for part of the identity-verification SDK (com.ixrerex: only some of its classes are in
// the tree, and it is not served): what an app's custom scan screen can ask of a
// running scan.
package com.ixrerex.nv.custom;

public interface NetverifyCustomScanPresenter {
    void takePicture();

    void toggleFlash();

    void confirmScan();

    void startFallback();

    boolean isFallbackAvailable();

    void switchCamera();

    boolean hasMultipleCameras();

    boolean isCameraFrontFacing();

    void pauseExtraction();

    void resumeExtraction();

    void destroy();

    boolean showShutterButton();

    boolean hasFlash();

    boolean isFlashOn();

    void getHelpAnimation(NetverifyCustomAnimationView holder);

    NetverifyScanMode getScanMode();
}
