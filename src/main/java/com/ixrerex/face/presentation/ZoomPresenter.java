/*
 * Drives the face scan through the SDK. It initializes the SDK with the subclass's key and token,
 * waits on a layout lock until layoutReady(true), builds the scan customization from theme colours
 * and view geometry, and then asks the view to launch the scan. The view forwards the scan
 * activity result to finishZoom, which maps SDK statuses to error codes, user actions or
 * zoomProcessed. zoomProcessed stores the face image, face map, session id, liveness data and JPEG
 * copies of the session frames for subclasses, and decides whether to finish or to show help for
 * another attempt.
 */
package com.ixrerex.face.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.ConditionVariable;
import android.util.Base64;
import android.util.TypedValue;

import com.jalvolia.zoom.sdk.ZoomAuditTrailType;
import com.jalvolia.zoom.sdk.ZoomCancelButtonCustomization;
import com.jalvolia.zoom.sdk.ZoomCustomization;
import com.jalvolia.zoom.sdk.ZoomDevicePartialLivenessResult;
import com.jalvolia.zoom.sdk.ZoomExitAnimationStyle;
import com.jalvolia.zoom.sdk.ZoomFeedbackCustomization;
import com.jalvolia.zoom.sdk.ZoomFrameCustomization;
import com.jalvolia.zoom.sdk.ZoomOvalCustomization;
import com.jalvolia.zoom.sdk.ZoomRetryReason;
import com.jalvolia.zoom.sdk.ZoomSDK;
import com.jalvolia.zoom.sdk.ZoomVerificationResult;
import com.jalvolia.zoom.sdk.ZoomVerificationStatus;
import com.ixrerex.analytics.IxrerexAnalytics;
import com.ixrerex.analytics.MobileEvents;
import com.ixrerex.commons.camera.CameraUtils;
import com.ixrerex.commons.log.Log;
import com.ixrerex.commons.utils.FileUtil;
import com.ixrerex.core.environment.Environment;
import com.ixrerex.core.mvp.presenter.Presenter;
import com.ixrerex.face.R;
import com.ixrerex.face.view.interactors.ZoomView;
import com.ixrerex.sdk.exception.IxrerexError;
import com.ixrerex.sdk.exception.IxrerexErrorCase;

import java.io.File;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Locale;

public abstract class ZoomPresenter extends Presenter<ZoomView> {

    protected static final int WEBP_QUALITY = 75;

    /**
     * Results of the latest processed scan, filled by zoomProcessed for subclasses; frames holds
     * absolute paths of saved JPEG files, not images.
     */
    protected Bitmap faceImage = null;
    protected byte[] faceMap = null;
    protected String sessionId = null;
    protected String[] frames = null;
    protected ZoomDevicePartialLivenessResult partialLivenessResult = null;
    protected float partialLivenessResultScore = 0f;
    /**
     * Compared with zoomRetryCount in zoomProcessed; at the default 0, the first failed attempt
     * that still yields a face image and face map counts as finished.
     */
    protected int maxAttempts = 0;
    /**
     * Raised only for USER_NOT_PROCESSED and VERIFICATION_TIMED_OUT results and never reset in
     * this class.
     */
    protected int zoomRetryCount = 0;
    /**
     * Gate between layout and SDK initialization: closed at construction, opened by
     * layoutReady(true), and waited on by the initialization callback.
     */
    private ConditionVariable layoutLock = new ConditionVariable();

    public ZoomPresenter() {
        super();
        // Guarantees the callback in startZoom waits until layoutReady(true) is called.
        layoutLock.close();
    }

    public static void preload(Context context) {
        ZoomSDK.preload(context);
    }

    protected abstract String getKey();

    protected abstract String getToken();

    protected abstract IxrerexErrorCase getOcrLoadingFailed();

    public abstract void cancel(IxrerexError error);

    public abstract void retry();

    /**
     * Strips the PEM header and footer lines, Base64-decodes the rest and lets KeyFactory parse it
     * as an X.509 RSA public key; nothing is returned, so the only outcome is an exception when
     * the bytes are not such a key.
     */
    protected void checkPublicKey(byte[] key) throws NoSuchAlgorithmException, InvalidKeySpecException {
        String publicKey = new String(key);

        publicKey = publicKey.replace("-----BEGIN PUBLIC KEY-----\n", "");
        publicKey = publicKey.replace("-----END PUBLIC KEY-----", "");

        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT));

        final KeyFactory kf = KeyFactory.getInstance("RSA");
        kf.generatePublic(keySpec);
    }

    /**
     * checks if Zoom is ready for use
     *
     * @return true, if Zoom was initialized
     * false, otherwise and the fail reason is send to the View
     */
    public boolean checkZoomStatus() {
        boolean result = false;
        int errorCode = 0;

        // Each failure status maps to an error code; the two rotation statuses ask the view for a
        // rotate hint and report no error; only INITIALIZED returns true. A status without a case
        // leaves result false and errorCode 0, so nothing is reported.
        switch (ZoomSDK.getStatus(getView().getContext())) {
            case NEVER_INITIALIZED:
                errorCode = 1100;
                break;
            case NETWORK_ISSUES:
                errorCode = 1102;
                break;
            case INVALID_TOKEN:
                errorCode = 1103;
                break;
            case VERSION_DEPRECATED:
                errorCode = 1104;
                break;
            case OFFLINE_SESSIONS_EXCEEDED:
                errorCode = 1105;
                break;
            case DEVICE_IN_LANDSCAPE_MODE:
            case DEVICE_IN_REVERSE_PORTRAIT_MODE:
                getView().displayRotated();
                break;
            case DEVICE_LOCKED_OUT:
                errorCode = 1107;
                break;
            case LICENSE_EXPIRED_OR_INVALID:
                errorCode = 1110;
                break;
            case DEVICE_NOT_SUPPORTED:
                errorCode = 1111;
                break;
            case INITIALIZED:
                result = true;
                break;
        }

        if (errorCode != 0) {
            // At most one error per call, wrapped with the subclass's error case.
            getView().onError(new IxrerexError(getOcrLoadingFailed(), 0, errorCode));
        }

        return result;
    }

    /**
     * handles the Zoom result
     *
     * @param request request id
     * @param result  result id
     * @param data    result intent
     */
    public void finishZoom(int request, int result, Intent data) {
        Log.d("finishZoom called");
        Log.d(String.format("request: %d result %d", request, result));

        // 1002 matches the request code used by FaceCustomActivity; results for any other request
        // are ignored.
        if (request == 1002) {
            int errorCode = 0;
            if (result == Activity.RESULT_OK) {
                ZoomVerificationResult verResult = data.getParcelableExtra("zoomsdk.signup.verifyResult");

                Log.d(verResult.getStatus().toString());

                // Configuration and permission failures become error codes, the two cancel
                // statuses go to the view, and every remaining listed status reaches
                // zoomProcessed.
                switch (verResult.getStatus()) {
                    case APP_TOKEN_NOT_VALID:
                        errorCode = 1203;
                        break;
                    case CAMERA_PERMISSION_DENIED:
                        errorCode = 1204;
                        break;
                    case NETWORKING_MISSING_IN_DEV_MODE:
                        errorCode = 1208;
                        break;
                    case ENCRYPTION_KEY_INVALID:
                        errorCode = 1210;
                        break;
                    case OFFLINE_SESSIONS_EXCEEDED:
                        errorCode = 1209;
                        break;
                    case USER_CANCELLED:
                        getView().userCanceled();
                        break;
                    case USER_CANCELLED_VIA_HARDWARE_BUTTON:
                        getView().userClickBack();
                        break;
                    case USER_NOT_PROCESSED:
                    case VERIFICATION_TIMED_OUT:
                        // No break: these two statuses count a retry and then fall through to
                        // zoomProcessed with the new count, so success and the other failures
                        // never raise it. Example: with maxAttempts 2, the first timeout passes 1
                        // and shows help, and the second passes 2 and may finish.
                        zoomRetryCount++;
                    case USER_PROCESSED_SUCCESSFULLY:
                    case FAILED_DUE_TO_INTERNAL_ERROR:
                    case FAILED_DUE_TO_CAMERA_ERROR:
                    case FAILED_DUE_TO_OS_CONTEXT_SWITCH:
                    case FAILED_DUE_TO_LANDSCAPE_MODE:
                    case FAILED_DUE_TO_REVERSE_PORTRAIT_MODE:
                        zoomProcessed(verResult, zoomRetryCount);
                        break;
                }
            } else {
                //back button
                getView().startZoom();
            }

            // Reported only after the switch; the cancel and processed cases leave errorCode at 0.
            if (errorCode != 0) {
                getView().onError(new IxrerexError(getOcrLoadingFailed(), 0, errorCode));
            }
        }
    }

    /**
     * open the zoom lock when the views are ready
     *
     * @param preEnroll open = true
     */
    public void layoutReady(boolean preEnroll) {
        // Passing false closes the lock again, so a later initialization callback waits for the
        // next layoutReady(true).
        if (preEnroll) {
            layoutLock.open();
        } else {
            layoutLock.close();
        }
    }

    @Override
    protected void onCreate() {
        ZoomSDK.preload(getView().getContext());
        // Audit trail images use the HEIGHT_640 setting; zoomProcessed reads them back as the face
        // image and extra frames.
        ZoomSDK.setAuditTrailType(ZoomAuditTrailType.HEIGHT_640);
    }

    @Override
    protected void onStart() {
        //nothing to do
    }

    @Override
    protected void onStop() {
        //nothing to do
    }

    public void startZoom() {
        // Uses the application context for initialization; the callback first checks that a view
        // and its context are still present, and otherwise ends the flow without any action.
        ZoomSDK.initializeWithLicense(getView().getContext().getApplicationContext(), getKey(), getToken(), new ZoomSDK.InitializeCallback() {
            @Override
            public void onCompletion(boolean success) {
                if ((getView() != null) && (getView().getContext() != null)) {
                    Log.d("before layout lock");
                    // Blocks the callback's thread until layoutReady(true), because the ratio and
                    // top margin below are read from the laid-out view.
                    layoutLock.block();

                    Resources.Theme theme = getView().getContext().getTheme();
                    TypedValue typedValue = new TypedValue();

                    // A single TypedValue is reused for every attribute, so each later read sees
                    // whatever was resolved last.
                    theme.resolveAttribute(R.attr.face_scanOverlayProgress, typedValue, true);
                    ZoomOvalCustomization ovalCustomization = new ZoomOvalCustomization();
                    ovalCustomization.progressColor1 = typedValue.data;
                    ovalCustomization.progressColor2 = typedValue.data;

                    theme.resolveAttribute(R.attr.face_scanOverlayOval, typedValue, true);
                    ovalCustomization.strokeColor = typedValue.data;

                    ZoomFeedbackCustomization feedbackCustomization = new ZoomFeedbackCustomization();
                    theme.resolveAttribute(R.attr.face_scanOverlayFeedbackBackground, typedValue, true);
                    feedbackCustomization.backgroundColor = typedValue.data;
                    theme.resolveAttribute(R.attr.face_scanOverlayFeedbackText, typedValue, true);
                    feedbackCustomization.textColor = typedValue.data;

                    // This is the last resolve, so the background colour also becomes
                    // mainBackgroundColor and resultsScreenBackground below.
                    theme.resolveAttribute(R.attr.face_scanOverlayBackground, typedValue, true);
                    ZoomFrameCustomization frameCustomization = new ZoomFrameCustomization();
                    frameCustomization.backgroundColor = typedValue.data;

                    // Fallback frame size for when the view keeps reporting a ratio under 0.1.
                    float ratio = 0.4f;

                    // Up to five tries, 100 ms apart, give the view time to report a real size; an
                    // interrupt stops retrying at once. Example: heights of 0, 0 and then 700 lead
                    // to two waits and use the third value.
                    for (int i = 0; i < 5; i++) {
                        try {
                            ratio = getView().getBestFrameRatio(ZoomSDK.getZoomFrameAspectRatio());
                            if (ratio < 0.1f) {
                                Thread.sleep(100);
                                Log.w("Zoom ratio is to small - retrying in 100ms");
                            } else {
                                break;
                            }
                        } catch (InterruptedException ignored) {
                            Log.printStackTrace(ignored);
                            break;
                        }
                    }

                    //report ratio to operations
                    if (ratio < 0.1f) {
                        // Still too small after the retries: an analytics alert is raised, with
                        // its own failures only logged, and 0.4 is restored because the loop may
                        // have overwritten it.
                        try {
                            IxrerexAnalytics.add(MobileEvents.customAlert(IxrerexAnalytics.getSessionId(), "zoomRatioInvalid", null));
                        } catch (Exception e) {
                            Log.printStackTrace(e);
                        }
                        ratio = 0.4f;
                    }

                    frameCustomization.sizeRatio = ratio;

                    frameCustomization.topMargin = getView().getTopMargin();
                    // A view that sits above the visible frame top gives a negative margin, so the
                    // margin is clamped to 0.
                    if( frameCustomization.topMargin < 0 ) {
                        frameCustomization.topMargin = 0;
                    }

                    frameCustomization.borderCornerRadius = 0;
                    frameCustomization.borderWidth = 0;
                    ZoomCancelButtonCustomization cancelButtonCustomization = new ZoomCancelButtonCustomization();
                    cancelButtonCustomization.customImage = getView().getCancelButtonImage();

                    // The view supplies both the image and the position of the cancel button.
                    cancelButtonCustomization.setLocation(ZoomCancelButtonCustomization.ButtonLocation.CUSTOM);
                    cancelButtonCustomization.setCustomLocation(getView().getCancelButtonLocation());

                    ZoomCustomization customization = new ZoomCustomization();
                    // The SDK's own pre-enrollment, retry and locked screens are off; retries go
                    // through displayHelpView from zoomProcessed instead.
                    customization.showPreEnrollmentScreen = false;
                    customization.showRetryScreen = false;
                    customization.showUserLockedScreen = false;
                    customization.enableLowLightMode = false;
                    customization.zoomInterfaceEntryTransitionTime = 0.0;
                    customization.mainBackgroundColor = typedValue.data;
                    customization.resultsScreenBackground = typedValue.data;
                    customization.setOvalCustomization(ovalCustomization);
                    customization.setFrameCustomization(frameCustomization);
                    customization.setFeedbackCustomization(feedbackCustomization);
                    customization.setCancelButtonCustomization(cancelButtonCustomization);
                    customization.setExitAnimationSuccessCustom(ZoomExitAnimationStyle.RIPPLE_IN);
                    customization.setExitAnimationUnsuccessCustom(ZoomExitAnimationStyle.RIPPLE_IN);
                    ZoomSDK.setCustomization(customization);

                    // Enables time-based session images so zoomProcessed receives them alongside
                    // the audit trail.
                    ZoomSDK.setTimeBasedSessionImagesEnabled(true);

                    // The view launches the scan activity only after the customization is set.
                    getView().startZoom();
                }
            }
        });
    }

    /**
     * Returns true when the scan succeeded, or when the allowed attempts are used up and a face
     * image and face map are stored; returns false after it shows the rotate hint or the help
     * view.
     */
    protected boolean zoomProcessed(ZoomVerificationResult verResult, int zoomRetryCount) {
        if (verResult.getFaceMetrics() != null) {
            ArrayList<Bitmap> frames = verResult.getFaceMetrics().getTimeBasedSessionImages();
            // Session frames default to an empty list so audit trail images can still be appended.
            if (frames == null) {
                frames = new ArrayList<>();
            }

            //The timebased session frames come with only the first frame as duplicate
            ArrayList<Bitmap> images = verResult.getFaceMetrics().getAuditTrail();

            // Stored results change only when the audit trail has images; otherwise the previous
            // attempt's data and files stay as they were.
            if ((images != null) && (images.size() != 0)) {
                frames.addAll(images);

                // Old frame files are deleted before the new ones are written, because the new
                // path list replaces them.
                if (this.frames != null) {
                    for (String file : this.frames) {
                        FileUtil.deleteFile(file);
                    }
                    this.frames = null;
                }

                // Remove first element since in ideal circumstances it is exactly the same as
                // the audit-trail frame
                frames.remove(images.get(0));

                //prepare list
                ArrayList<String> filesAsStrings = new ArrayList<>();
                // The counter advances even when a save fails, but not for null bitmaps. Example:
                // with three bitmaps where the second save throws, the paths kept are tmp_0000 and
                // tmp_0002.
                int i = 0;
                for (Bitmap bm : frames) {
                    if (bm == null) {
                        continue;
                    }
                    try {
                        //save JPEG files
                        String filename = String.format(Locale.ENGLISH, "tmp_%04d", i++);
                        // Saved as JPEG at quality 70 into the environment data directory, with
                        // the view's credentials model passed to the save; the path added next
                        // must name this same file.
                        CameraUtils.saveBitmap(bm, new File(Environment.getDataDirectory(getView().getContext()), filename), Bitmap.CompressFormat.JPEG, 70, getView().getCredentialsModel());
                        filesAsStrings.add(Environment.getDataDirectory(getView().getContext()).getAbsolutePath() + "/" + filename);

                        // Runs after each save because many full bitmaps can be held at once;
                        // OutOfMemoryError is caught as well, so a failure skips only that frame.
                        System.gc();
                    } catch (Exception | OutOfMemoryError e) {
                        //may got outOfMemory
                        Log.printStackTrace(e);
                    }
                }

                this.frames = filesAsStrings.toArray(new String[filesAsStrings.size()]);
                // The first audit trail image becomes the face image even though it was removed
                // from the frame list.
                faceImage = images.get(0);
                faceMap = verResult.getFaceMetrics().getZoomFacemap();
                sessionId = verResult.getSessionId();
                //store returned Partial Liveness as well
                partialLivenessResult = verResult.getFaceMetrics().getDevicePartialLiveness();
                partialLivenessResultScore = verResult.getFaceMetrics().getDevicePartialLivenessScore();
            }
        }

        if (verResult.getStatus() != ZoomVerificationStatus.USER_PROCESSED_SUCCESSFULLY) {
            // Rotation failures ask for a rotate hint and never finish, whatever the retry count.
            if ((verResult.getStatus() == ZoomVerificationStatus.FAILED_DUE_TO_LANDSCAPE_MODE) || //
                    (verResult.getStatus() == ZoomVerificationStatus.FAILED_DUE_TO_REVERSE_PORTRAIT_MODE)) {
                getView().displayRotated();

                return false;
            }

            ZoomRetryReason retryReason = ZoomRetryReason.GENERIC;

            // Without face metrics the reason stays GENERIC.
            if (verResult.getFaceMetrics() != null) {
                retryReason = verResult.getFaceMetrics().getZoomRetryReason();
            }

            // Finishing early needs both a face image and a face map, which may come from an
            // earlier attempt because they are never cleared; otherwise the view shows help for
            // the reason before the next attempt.
            if ((zoomRetryCount >= maxAttempts) && (faceImage != null) && (faceMap != null)) {
                return true;
            } else {
                getView().displayHelpView(retryReason);
                return false;
            }
        }

        return true;
    }
}
