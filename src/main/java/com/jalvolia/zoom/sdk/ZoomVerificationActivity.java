/*
 * Runs one face verification session from start to a single returned result. onCreate checks the
 * SDK status, sizes the framed camera area, starts session tracking and background maintenance,
 * then shows a pre-enrollment fragment or goes straight to the processing fragment with the
 * camera. Callbacks for results, timeouts, cancels, camera errors, landscape mode and context
 * switches pass through submitResult or showLockoutOrFinish. Background tasks then store the
 * encrypted facemap and audit frames, and finishWithStatus builds the result intent and finishes.
 * The flags verificationDone, statusLocked and resultSent keep later callers from replacing that
 * result, and most entry points synchronize on the activity.
 */
package com.jalvolia.zoom.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Implements the permission callback so the camera prompt answer arrives in
 * onRequestPermissionsResult. The handler, monitor and rootView fields used below are not declared
 * here and come from the superclass chain.
 */
public final class ZoomVerificationActivity extends ZoomBaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Set by showPreEnrollment and cleared by the delayed removal in startZoomFragment, so null
     * means no pre-enrollment screen is showing.
     */
    private volatile PreEnrollFragment preEnrollFragment;
    private CameraController cameraController;
    RelativeLayout cameraContainer;
    private int signupContainerId;
    /**
     * Replaced by onZoomResult and onMetricsReceived. The background tasks write the facemap and
     * audit frames into it, and finishWithStatus packs it into the result.
     */
    private volatile ZoomFaceBiometricMetrics biometricMetrics;
    /**
     * Non-null only after showErrorFragment. While set, the back button and the cancel button
     * finish with this status instead of cancelling.
     */
    private volatile ZoomVerificationStatus errorStatus = null;

    private volatile ProcessingFragment processingFragment;
    /**
     * Status saved when the user lockout screen replaces a result. onLockoutDismissed(true)
     * finishes with it.
     */
    private volatile ZoomVerificationStatus lockoutStatus = ZoomVerificationStatus.USER_NOT_PROCESSED;
    /**
     * Once true, isSessionOver reports the session over, so submitResult, startZoomFragment and
     * the back handlers stop acting.
     */
    private boolean verificationDone = false;
    private Runnable networkCheckRunnable;
    /**
     * Set by onCameraReady and cleared on each retry. It decides whether cancelZoom cancels the
     * processing fragment first and whether the tasks collect session images.
     */
    private boolean cameraStarted = false;
    /**
     * Keeps DevModeGate.startPreload to one call per activity, even when the camera becomes ready
     * again after a retry.
     */
    private boolean preloadStarted = false;
    /**
     * Set right after finish() so a later finishWithStatus cannot call setResult a second time.
     */
    private boolean resultSent = false;
    private RelativeLayout outerContainer;
    private RelativeLayout signupContainer;
    private RelativeLayout borderCover;
    /**
     * Computed only when the frame sizeRatio is below 1; otherwise both stay 0.0 and the ripple-in
     * exit sizes its camera container from those zeros.
     */
    private float scaledWidth;
    private float scaledHeight;
    /**
     * Incremented by both onZoomResult and onMetricsReceived, and reported as the count of
     * sessions performed.
     */
    private int attemptCount = 0;

    /**
     * The only work here is building the network check that onCreate hands to ResultLogger.start.
     */
    public ZoomVerificationActivity() {
        final ZoomVerificationActivity activity = this;
        // In dev mode, end the session early when networking is unavailable
        networkCheckRunnable = new Runnable() {
            @Override
            public void run() {
                if (DevModeGate.isDevMode(activity)) {
                    if (!SdkFeatures.isNetworkingAvailable(activity.getApplicationContext())) {
                        activity.finishWithStatus(ZoomVerificationStatus.NETWORKING_MISSING_IN_DEV_MODE);
                        return;
                    }
                    // Reached only in dev mode with networking present. Outside dev mode the
                    // runnable does nothing.
                    SdkFeatures.enableNetworking();
                }
            }
        };
    }

    /**
     * True once any path has set verificationDone or Android is finishing the activity. Most entry
     * points check it first so that a result is produced once.
     */
    private synchronized boolean isSessionOver() {
        return verificationDone || isFinishing();
    }

    /**
     * Builds a fresh SessionMonitor, a ProcessingFragment with a null "reason" argument, and a
     * CameraController in cameraContainer that reports to the monitor. onCreate calls it when the
     * permission state is NOT_REQUESTED, and the permission callback calls it after a grant. It
     * must run before startZoomFragment, which treats a null controller as an internal error.
     */
    private synchronized void initCamera() {
        monitor = new SessionMonitor(this);
        processingFragment = new ProcessingFragment();
        Bundle processingFragmentBundle = new Bundle();
        processingFragmentBundle.putString("reason", null);
        processingFragment.setArguments(processingFragmentBundle);
        cameraController = CameraController.create(cameraContainer, this);
        cameraController.setListener(monitor);
    }

    private synchronized void startZoomFragment() {
        if (isSessionOver()) { return; }
        if (cameraController != null) {
            cameraController.start();
        } else {
            // The controller is null if initCamera never ran or if onStop, onPause, onDestroy,
            // onLandscapeMode or onContextSwitch released it.
            ErrorReporter.report(new Throwable("Zoom started when camera has been cleaned up or never initialized"));
            submitResult(ZoomVerificationStatus.FAILED_DUE_TO_INTERNAL_ERROR);
            return;
        }
        // The processing fragment is added on top of the pre-enrollment fragment, which is removed
        // only after the delay, so the two overlap during the entry transition.
        getFragmentManager()
                .beginTransaction()
                .add(signupContainerId, processingFragment, "Zoom")
                .commit();
        // Delay in milliseconds: a quarter of the entry transition time, capped at 2.5 s. For
        // example, 2.0 gives 0.25 × 2.0 × 1000 = 500 ms, and 4.0 is capped to 2.5, giving 625 ms.
        final int transitionDelay = (int) (0.25 * Math.min(ZoomSDK.currentCustomization.zoomInterfaceEntryTransitionTime, 2.5) * 1000);
        if (preEnrollFragment != null) {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getFragmentManager()
                            .beginTransaction()
                            .remove(preEnrollFragment)
                            .commit();
                    preEnrollFragment = null;
                }
            }, transitionDelay);
        }
    }

    private synchronized void showPreEnrollment() {
        int permissionsStatus = getPermissionState();
        // Pre-enrollment is shown when the customization asks for it or when the permission state
        // is anything but NOT_REQUESTED. Otherwise the processing fragment starts at once with the
        // camera that onCreate already initialised.
        if (ZoomSDK.currentCustomization.showPreEnrollmentScreen || permissionsStatus != PermissionState.NOT_REQUESTED) {
            SessionManager.reset();
            preEnrollFragment = new PreEnrollFragment();
            Bundle preEnrollBundle = new Bundle();
            // The fragment receives the permission state reduced by one.
            preEnrollBundle.putInt("PERMISSIONS_STATUS", permissionsStatus - 1);
            preEnrollFragment.setArguments(preEnrollBundle);
            getFragmentManager().beginTransaction().replace(signupContainerId, preEnrollFragment, "PRE_ENROLL").commit();
        } else {
            startZoomFragment();
        }
    }

    /**
     * Nulls the controller after release, so the repeated calls from onStop, onPause, onDestroy
     * and the failure handlers do nothing after the first.
     */
    private synchronized void releaseCamera() {
        if (cameraController != null) {
            cameraController.release();
            cameraController = null;
        }
    }

    /**
     * Does not call super, so the system never finishes the activity directly on back. The checks
     * run in order: ignore a finished session, leave an error screen with its status, report a
     * denied permission, and otherwise cancel with the hardware-button status.
     */
    @Override
    public synchronized void onBackPressed() {
        if (isSessionOver()) {
            return;
        }

        if (errorStatus != null) {
            finishWithStatus(errorStatus);
            return;
        }

        if (isCameraPermissionDenied()) {
            resetPermissionState();
            finishWithStatus(ZoomVerificationStatus.CAMERA_PERMISSION_DENIED);
            return;
        }

//      Cancelled via the hardware back button
        cancelZoom(true);
    }

    @Override
    protected synchronized void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and up, the status bar is made opaque and the window draws the system bar
        // backgrounds itself.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        // FLAG_SECURE, which blocks screenshots and display on non-secure screens, is added unless
        // the app is debuggable or the caller passes the disableSecureWindow extra as true.
        boolean appIsDebuggable = (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        Intent data = getIntent();
        boolean shouldDisableSecureWindow = data.getBooleanExtra("ZoomSDK.disableSecureWindow", false);
        if (!(appIsDebuggable || shouldDisableSecureWindow)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        setContentView(R.layout.activity_zoom_enroll);

        signupContainerId = R.id.signupContainer;
        biometricMetrics = new ZoomFaceBiometricMetrics();

        outerContainer = findViewById(R.id.outerContainer);
        cameraContainer = findViewById(R.id.cameraContainer);
        signupContainer = findViewById(R.id.signupContainer);
        borderCover = findViewById(R.id.borderCover);

        // The cancel button is shown only when margins are customized. Left and top become
        // margins, while right and bottom are used as the button's width and height. Each value is
        // converted from dp with the system display metrics.
        if (ZoomSDK.currentCustomization.cancelButtonCustomization.margins != null) {
            ImageView backButton = findViewById(R.id.backButton);
            backButton.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ZoomSDK.currentCustomization.cancelButtonCustomization.margins.left, Resources.getSystem().getDisplayMetrics());
            layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ZoomSDK.currentCustomization.cancelButtonCustomization.margins.top, Resources.getSystem().getDisplayMetrics());
            layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ZoomSDK.currentCustomization.cancelButtonCustomization.margins.right, Resources.getSystem().getDisplayMetrics());
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ZoomSDK.currentCustomization.cancelButtonCustomization.margins.bottom, Resources.getSystem().getDisplayMetrics());
            backButton.setLayoutParams(layoutParams);

            // A resource id of 0 means no custom image, and the layout's default drawable stays.
            if (ZoomSDK.currentCustomization.cancelButtonCustomization.customImage != 0) {
                backButton.setImageDrawable(ContextCompat.getDrawable(this, ZoomSDK.currentCustomization.cancelButtonCustomization.customImage));
            }

            final ZoomVerificationActivity activity = this;
            // Same checks as onBackPressed, but the cancel is reported as USER_CANCELLED rather
            // than the hardware-button status.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (activity.isSessionOver()) { return; }

                    if (errorStatus != null) {
                        activity.finishWithStatus(errorStatus);
                        return;
                    }

                    if (isCameraPermissionDenied()) {
                        resetPermissionState();
                        activity.finishWithStatus(ZoomVerificationStatus.CAMERA_PERMISSION_DENIED);
                        return;
                    }

                    activity.cancelZoom(false);
                }
            });
        }

        // Any Throwable during setup is reported and ends the session with
        // FAILED_DUE_TO_INTERNAL_ERROR.
        try {
//          Request camera permissions from the user if needed
            requestCameraPermission();

            // Only INITIALIZED lets setup continue. Token, network, deprecation and unknown
            // statuses show an error screen and wait for the user to leave. Offline, landscape and
            // reverse-portrait statuses submit a result immediately. A device lockout shows its
            // own screen.
            ZoomSDKStatus currentStatus = ZoomSDK.getStatus(this);
            switch (currentStatus) {
                case NEVER_INITIALIZED:
                case INVALID_TOKEN:
                case NETWORK_ISSUES:
                case VERSION_DEPRECATED:
                    showErrorFragment(ZoomVerificationStatus.APP_TOKEN_NOT_VALID, R.string.zoom_token_issue_header, R.string.zoom_token_issue_message, R.string.zoom_sdk_icon_attention_fill);
                    return;
                case OFFLINE_SESSIONS_EXCEEDED:
                    submitResult(ZoomVerificationStatus.OFFLINE_SESSIONS_EXCEEDED);
                    return;
                // Uses the "LockZoom" tag with after_zoom false; onRetryAfterLockout(false) later
                // finds and removes this fragment by that tag.
                case DEVICE_LOCKED_OUT: {
                    long endTimestamp = LockoutManager.getLockoutEndTime(this);
                    DeviceLockoutFragment lockoutFragment = new DeviceLockoutFragment();
                    Bundle bundle = new Bundle();
                    bundle.putLong("lockout_end_time", endTimestamp);
                    bundle.putBoolean("after_zoom", false);
                    lockoutFragment.setArguments(bundle);
                    getFragmentManager()
                            .beginTransaction()
                            .replace(signupContainerId, lockoutFragment, "LockZoom")
                            .commit();
                    return;
                }
                case DEVICE_IN_LANDSCAPE_MODE: {
                    submitResult(ZoomVerificationStatus.FAILED_DUE_TO_LANDSCAPE_MODE);
                    return;
                }
                case DEVICE_IN_REVERSE_PORTRAIT_MODE: {
                    submitResult(ZoomVerificationStatus.FAILED_DUE_TO_REVERSE_PORTRAIT_MODE);
                    return;
                }
                case INITIALIZED:
                    break;
                default:
                    showErrorFragment(ZoomVerificationStatus.APP_TOKEN_NOT_VALID, R.string.zoom_token_issue_header, R.string.zoom_token_issue_message, R.string.zoom_sdk_icon_attention_fill);
                    return;
            }

            // Session tracking and result logging start only after the status check passes, so the
            // error and lockout paths above never start them.
            SessionManager.start(this);
            ResultLogger.start(this, ResultType.NETWORK_CHECK, networkCheckRunnable);

//          Maintenance tasks run in the background
            CleanupRunnable storageMaintenanceRunnable = new CleanupRunnable();
            new RunnableTask(storageMaintenanceRunnable).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

            ActivityCleanupRunnable activityCleanupRunnable = new ActivityCleanupRunnable(this);
            new RunnableTask(activityCleanupRunnable).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

            final int borderWidth = ZoomSDK.currentCustomization.frameCustomization.borderWidth;
            final int borderTopMargin = ZoomSDK.currentCustomization.frameCustomization.topMargin;
            final RelativeLayout borderCover = findViewById(R.id.borderCover);

            // Below a ratio of 1, the framed layout replaces the full-screen layout from the XML.
            if (ZoomSDK.currentCustomization.frameCustomization.sizeRatio < 1) {
//              Resize the container smaller than fullscreen and add a border

                final float screenAspectRatio = CameraController.getDisplayRatio(this);
                final int maxContainerWidthInPixels = Resources.getSystem().getDisplayMetrics().widthPixels; // Portrait orientation
                // The height is the screen width times the display ratio. For example, width 1080
                // and ratio 2.0 give 2160; with sizeRatio 0.8 the scaled area is 864 × 1728, and a
                // borderWidth of 10 makes the outer box 884 × 1748.
                final int maxContainerHeightInPixels = (int) ((double) Resources.getSystem().getDisplayMetrics().widthPixels * screenAspectRatio); // Portrait orientation

                // Set outer container (border) sizes (+borderWidth to left, top, right, and bottom) and position (margins)
                this.scaledWidth = ZoomSDK.currentCustomization.frameCustomization.sizeRatio * maxContainerWidthInPixels;
                this.scaledHeight = ZoomSDK.currentCustomization.frameCustomization.sizeRatio * maxContainerHeightInPixels;
                RelativeLayout.LayoutParams relativeLayoutOuterContainer = new RelativeLayout.LayoutParams((int) (scaledWidth) + borderWidth * 2, (int) scaledHeight + borderWidth * 2);
//              Perfectly center horizontally and apply top offset
                relativeLayoutOuterContainer.setMargins((int) (maxContainerWidthInPixels - scaledWidth) / 2, borderTopMargin, (int) (maxContainerWidthInPixels - scaledWidth) / 2, 0);
                outerContainer.setLayoutParams(relativeLayoutOuterContainer);
                // The border cover reuses the same params object, so it matches the outer
                // container exactly.
                borderCover.setLayoutParams(relativeLayoutOuterContainer);

                // Set camera container size
                RelativeLayout.LayoutParams relativeLayoutCameraContainer = new RelativeLayout.LayoutParams((int) (scaledWidth) + borderWidth * 2, (int) scaledHeight + borderWidth * 2);
                relativeLayoutCameraContainer.setMargins(0, 0, 0, 0);
                // Set signup container size
                RelativeLayout.LayoutParams relativeLayoutSignup = new RelativeLayout.LayoutParams((int) scaledWidth + borderWidth * 2, (int) scaledHeight + borderWidth * 2);
                // Insets the signup content by borderWidth on every side so it sits inside the
                // drawn stroke.
                relativeLayoutSignup.setMargins(borderWidth, borderWidth, borderWidth, borderWidth);
                cameraContainer.setLayoutParams(relativeLayoutCameraContainer);
                signupContainer.setLayoutParams(relativeLayoutSignup);
                GradientDrawable background = new GradientDrawable();
                background.setCornerRadius(ZoomSDK.currentCustomization.frameCustomization.borderCornerRadius);
                // A color value of 0 counts as unset and falls back to white.
                int borderColor = ZoomSDK.currentCustomization.frameCustomization.borderColor != 0 ? ZoomSDK.currentCustomization.frameCustomization.borderColor : Color.WHITE;
                background.setStroke(borderWidth, borderColor);
                // One drawable instance serves as the background of both the outer container and
                // the border cover.
                outerContainer.setBackground(background);
                borderCover.setBackground(background);
            }

//          If camera permissions previously granted, or if no permissions
//          required, we should start it now for the preEnroll phase.
            if (getPermissionState() == PermissionState.NOT_REQUESTED) {
                initCamera();
            }

            // Checked after camera setup but before any fragment is shown, so a bad key ends the
            // session without showing pre-enrollment.
            if (!CryptoUtil.isKeyValid()) {
                submitResult(ZoomVerificationStatus.ENCRYPTION_KEY_INVALID);
                return;
            }
            showPreEnrollment();
        } catch (Throwable e) {
            ErrorReporter.report(e);
            submitResult(ZoomVerificationStatus.FAILED_DUE_TO_INTERNAL_ERROR);
        }
    }

    @Override
    protected synchronized void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message on the inherited handler. The
        // Handler instances created locally in startZoomFragment, onRetryZoom and
        // onRetryAfterLockout are separate and are not cleared here.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (monitor != null) {
            monitor.release();
            monitor = null;
        }

        releaseCamera();
    }

    @Override
    protected synchronized void onPause() {
        super.onPause();
        // Only when finishing: the release is posted at the front of the handler's queue so it
        // runs before anything already waiting there. In other cases onStop releases the camera.
        if (this.isFinishing()) {
//          Release the camera ahead of anything else queued
            final ZoomVerificationActivity activity = this;
            handler.postAtFrontOfQueue(new Runnable() {
                @Override public void run() { activity.releaseCamera(); }
            });
        }
    }

    @Override
    public synchronized void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The stored permission state is reset before the request code is checked, so it is reset
        // for every request code.
        resetPermissionState();

        // Only request code 0 is handled; any other code leaves the session unchanged.
        if (requestCode == 0) {
//          If request is cancelled, result arrays are empty.
            try {
//              Remember that the permission prompt has been shown
                SharedPreferences sharedPreferences = getSharedPreferences("zoom.sdk.settings", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("cameraPermissionsShown", true);
                editor.apply();

                // Exactly one granted result is required. An empty array from a cancelled prompt,
                // or a denial, ends with CAMERA_PERMISSION_DENIED. After a grant, initCamera must
                // run before startPreview; if preEnrollFragment is null, the NullPointerException
                // is caught below and reported as an internal error.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initCamera();
                    preEnrollFragment.startPreview();
                } else {
                    submitResult(ZoomVerificationStatus.CAMERA_PERMISSION_DENIED);
                }
            } catch (Exception e) {
                ErrorReporter.report(e);
                submitResult(ZoomVerificationStatus.FAILED_DUE_TO_INTERNAL_ERROR);
            }
        }
    }

    @Override
    protected synchronized void onStop() {
        // Releasing on stop means that if the activity comes back, cameraController is null and
        // startZoomFragment reports an internal error rather than restarting the camera.
        super.onStop();
        releaseCamera();
    }

    @Override
    synchronized void onLandscapeMode() {
        // The monitor is released before the result is submitted so it can send no further
        // callbacks. The camera goes last, after submitResult has queued its task.
        if (monitor != null) {
            monitor.release();
            monitor = null;
        }
        submitResult(ZoomVerificationStatus.FAILED_DUE_TO_LANDSCAPE_MODE);
        releaseCamera();
    }

    @Override
    void onCameraReady() {
//      Enable preload functionality if flag enabled
        cameraStarted = true;
        // Preload starts only the first time the camera is ready while the feature is on;
        // preloadStarted blocks later starts after retries.
        if (SdkFeatures.isPreloadEnabled() && !preloadStarted) {
            DevModeGate.startPreload(this);
            preloadStarted = true;
        }
    }

    @Override
    void onCameraError() {
        submitResult(ZoomVerificationStatus.FAILED_DUE_TO_CAMERA_ERROR);
    }

    @Override
    void finishWithErrorStatus() {
        // Finishes with whatever showErrorFragment stored in errorStatus.
        finishWithStatus(errorStatus);
    }

    @Override
    void onRetryZoom() {
        // Cleared so that a cancel before the camera is ready again takes the direct submit path
        // in cancelZoom.
        cameraStarted = false;
        startZoomFragment();

        // Same quarter-of-entry-time delay as in startZoomFragment. The retry screen is removed
        // only after the processing fragment has been added under it.
        final int transitionDelay = (int) (0.25 * Math.min(ZoomSDK.currentCustomization.zoomInterfaceEntryTransitionTime, 2.5) * 1000);

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RetryFragment loadingFragment = ((RetryFragment)getFragmentManager().findFragmentByTag("RetryZoom"));
                if (loadingFragment != null) {
                    getFragmentManager()
                            .beginTransaction()
                            .remove(loadingFragment)
                            .commit();
                }
            }
        }, transitionDelay);
    }

    @Override
    void onCameraPermissionDenied() {
        finishWithStatus(ZoomVerificationStatus.CAMERA_PERMISSION_DENIED);
    }

    @Override
    void restartZoom() {
        startZoomFragment();
    }

    /**
     * Plays the exit style chosen by customization. Failures inside the ripple resizing and the
     * circle fade are reported and swallowed, so the animation never changes the result. RIPPLE_IN
     * and RIPPLE_OUT always call the processing fragment's playExit, while CIRCLE_FADE calls it
     * only on large screens.
     */
    private void playExitAnimation(ZoomExitAnimationStyle animationResult, boolean passedResult) {
        switch (animationResult) {
            case NONE:
                break;
            case RIPPLE_IN: {
                final long animationDuration = 800;
                final Interpolator animationInterpolator = new DecelerateInterpolator();
                final float animationDestinationScale = 0.9f;

                borderCover.setVisibility(View.INVISIBLE);
                try {
                    if (!CameraController.isLargeScreen(this)) {
                        // On non-large screens, shrinks the camera container to 90% of the scaled
                        // frame; for example, 864 × 1728 becomes 777 × 1555. The container's
                        // current edges are used as its margins.
                        RelativeLayout.LayoutParams relativeLayoutCameraContainer = new RelativeLayout.LayoutParams((int) (scaledWidth*animationDestinationScale), (int) (scaledHeight*animationDestinationScale));
                        relativeLayoutCameraContainer.setMargins(cameraContainer.getLeft(), cameraContainer.getTop(), cameraContainer.getRight(), cameraContainer.getBottom());
                        cameraContainer.setLayoutParams(relativeLayoutCameraContainer);
                    }
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
                // Scale and alpha run together over 800 ms with deceleration: the frame shrinks to
                // 0.9 while fading to transparent.
                ObjectAnimator oaX = ObjectAnimator.ofFloat(outerContainer, View.SCALE_X, outerContainer.getScaleX(), animationDestinationScale);
                ObjectAnimator oaY = ObjectAnimator.ofFloat(outerContainer, View.SCALE_Y, outerContainer.getScaleY(), animationDestinationScale);
                ObjectAnimator oaOut = ObjectAnimator.ofFloat(outerContainer, View.ALPHA, 1f, 0f);

                // First play animation of the main container
                AnimatorSet animatorSet = new AnimatorSet();

                animatorSet.setDuration(animationDuration);
                animatorSet.setInterpolator(animationInterpolator);
                animatorSet.playTogether(oaX, oaY, oaOut);
                animatorSet.start();

                // The processing fragment plays its own exit animation
                processingFragment.playExit(passedResult);

                break;
            }
            case RIPPLE_OUT: {
                final long animationDuration = 600;
                final Interpolator animationInterpolator = new DecelerateInterpolator();
                final float animationDestinationAlpha = 0.9f;

                // Hide border cover
                borderCover.setVisibility(View.INVISIBLE);

                final ZoomVerificationActivity activity = this;

                // A ViewPropertyAnimator starts on its own without start(). The root view fades
                // only to 0.9 alpha over 600 ms.
                ViewPropertyAnimator animator = rootView.animate()
                        .alpha(animationDestinationAlpha)
                        .setDuration(animationDuration)
                        .setStartDelay(0)
                        .setInterpolator(animationInterpolator);

                animator.setListener(new AnimatorListenerAdapter() {
                    // Once the fade ends, non-large screens collapse the camera container to 0 × 0
                    // at its current edges.
                    public void onAnimationEnd(Animator animation) {
                        try {
                            if (!CameraController.isLargeScreen(activity)) {
                                RelativeLayout.LayoutParams relativeLayoutCameraContainer = new RelativeLayout.LayoutParams(0, 0);
                                relativeLayoutCameraContainer.setMargins(cameraContainer.getLeft(), cameraContainer.getTop(), cameraContainer.getRight(), cameraContainer.getBottom());
                                cameraContainer.setLayoutParams(relativeLayoutCameraContainer);
                            }
                        } catch (Exception e) {
                            ErrorReporter.report(e);
                        }
                    }
                });

                processingFragment.playExit(passedResult);

                break;
            }
            case CIRCLE_FADE:
                try {
                    // CIRCLE_FADE acts only on large screens; on other screens this style shows no
                    // exit animation.
                    if (CameraController.isLargeScreen(this)) {
                        borderCover.setVisibility(View.INVISIBLE);

                        RelativeLayout outerContainer = findViewById(R.id.outerContainer);
                        // The reveal is centred in the container, and its radius shrinks from the
                        // full width to half of it over 600 ms; for example, a width of 1000 goes
                        // from 1000 to 500.
                        Animator circularReveal = ViewAnimationUtils.createCircularReveal(
                                outerContainer,
                                outerContainer.getMeasuredWidth() / 2, outerContainer.getMeasuredHeight() / 2,
                                outerContainer.getWidth(), outerContainer.getWidth() / 2);
                        circularReveal.setDuration(600);
                        circularReveal.start();

                        // Scale out after 0.5 seconds
                        ViewPropertyAnimator outerContainerAnimator = outerContainer.animate()
                                .scaleX(0.5f)
                                .scaleY(0.5f)
                                .setDuration(1000)
                                .setStartDelay(500);

                        outerContainerAnimator.start();

                        // Fade out right away over 0.6 seconds
                        outerContainer.animate().alpha(0).setDuration(600).setStartDelay(0).start();

                        processingFragment.playExit(passedResult);
                    }
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
        }
    }

    @Override
    synchronized void onContextSwitch() {
        // Same order as onLandscapeMode: stop the monitor, submit the context-switch failure, then
        // release the camera.
        if (monitor != null) {
            monitor.release();
            monitor = null;
        }
        submitResult(ZoomVerificationStatus.FAILED_DUE_TO_OS_CONTEXT_SWITCH);
        releaseCamera();
    }

    @Override
    synchronized void onZoomResult(boolean passed, ZoomFaceBiometricMetrics metrics) {
        biometricMetrics = metrics;
        try {
            if (passed) {
                LockoutManager.resetLockout(this);
                metrics.setDevicePartialLiveness(SessionManager.getLivenessTracker().getResult());
                // Thrown before verificationDone is set, so the catch can still submit
                // FAILED_DUE_TO_INTERNAL_ERROR through showLockoutOrFinish.
                if (metrics.getDevicePartialLiveness() == ZoomDevicePartialLivenessResult.LIVENESS_UNDETERMINED) {
                    throw new LivenessException("Liveness undetermined on success");
                }
                playExitAnimation(ZoomSDK.currentCustomization.exitAnimationSuccessCustom, true);
                // The success path sets the flags itself instead of calling submitResult.
                // statusLocked makes back presses and other finishWithStatus calls wait until
                // SuccessUploadTask clears it.
                verificationDone = true;
                statusLocked = true;
                new SuccessUploadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                // The failure exit animation is skipped when the user is locked out, because a
                // lockout screen may replace the result.
                if (!LockoutManager.isLockedOut(this)) {
                    playExitAnimation(ZoomSDK.currentCustomization.exitAnimationUnsuccessCustom, false);
                }
                showLockoutOrFinish(ZoomVerificationStatus.USER_NOT_PROCESSED);
            }
        } catch (Throwable e) {
            ErrorReporter.report(e);
            showLockoutOrFinish(ZoomVerificationStatus.FAILED_DUE_TO_INTERNAL_ERROR);
        }
        attemptCount += 1;
    }

    /**
     * True while a background task prepares the result, and during that time finishWithStatus does
     * nothing. Only the onPostExecute of the two tasks clears it.
     */
    private boolean statusLocked = false;
    synchronized void finishWithStatus(ZoomVerificationStatus status) {
        // The lock is checked before verificationDone is set, so a blocked call leaves the session
        // state unchanged.
        if (statusLocked) { return; }
        verificationDone = true;
        if (resultSent) {
            return;
        }
        Intent responseIntent = new Intent();
        try {
            if (monitor != null) {
                monitor.release();
                monitor = null;
            }

            if (processingFragment != null) {
                processingFragment.stopAnimation();
            }

            // Only the listed statuses are logged. Statuses such as the hardware-button cancel,
            // internal error, camera error and invalid key reach the result without a log entry.
            // APP_TOKEN_NOT_VALID writes an event but no ResultLogger entry.
            switch (status) {
                case USER_PROCESSED_SUCCESSFULLY:
                    ResultLogger.logResult(this, ResultType.SUCCESS);
                    EventLog.log("Verification Success");
                    break;
                case VERIFICATION_TIMED_OUT:
                    ResultLogger.logResult(this, ResultType.FAILURE);
                    EventLog.log("Verification Failed - timeout");
                    break;
                case FAILED_DUE_TO_OS_CONTEXT_SWITCH:
                    ResultLogger.logResult(this, ResultType.FAILURE);
                    EventLog.log("Verification Failed - context switch");
                    break;
                case APP_TOKEN_NOT_VALID:
                    EventLog.log("Verification Failed - invalid AppToken");
                    break;
                case USER_CANCELLED:
                    ResultLogger.logResult(this, ResultType.CANCELLED);
                    EventLog.log("Verification Cancelled - by User");
                    break;
                case USER_NOT_PROCESSED:
                    ResultLogger.logResult(this, ResultType.CANCELLED);
                    EventLog.log("Verification Failed - user not enrolled");
                    break;
                case CAMERA_PERMISSION_DENIED:
                    ResultLogger.logResult(this, ResultType.CANCELLED);
                    EventLog.log("Verification Failed - camera permissions denied");
                    break;
                case FAILED_DUE_TO_LANDSCAPE_MODE:
                    ResultLogger.logResult(this, ResultType.FAILURE);
                    EventLog.log("Verification Failed - device in landscape mode.");
                    break;
                case FAILED_DUE_TO_REVERSE_PORTRAIT_MODE:
                    ResultLogger.logResult(this, ResultType.FAILURE);
                    EventLog.log("Verification Failed - device in reverse portrait mode.");
                    break;
            }
            // If anything above throws, the error is reported and the intent is still returned,
            // possibly without the result extra.
            ZoomVerificationResult result = new ZoomVerificationResult(status, biometricMetrics);
            result.setCountOfZoomSessionsPerformed(attemptCount);
            result.setSessionId(SessionMonitor.sessionId);
            responseIntent.putExtra("zoomsdk.signup.verifyResult", result);
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
        // Every status returns RESULT_OK; the outcome travels in the result extra. setResult must
        // come before finish() to reach the caller.
        setResult(Activity.RESULT_OK, responseIntent);
        finish();
        resultSent = true;

        if (status == ZoomVerificationStatus.USER_NOT_PROCESSED) {
            // A resource id of -1 means no custom exit animation and falls back to fade_out.
            // Statuses other than not-processed and success leave with no animation.
            int exitAnimationID = ZoomSDK.currentCustomization.exitAnimationUnsuccessResourceID != -1 ? ZoomSDK.currentCustomization.exitAnimationUnsuccessResourceID : R.anim.fade_out;
            overridePendingTransition(0, exitAnimationID);
        } else if (status == ZoomVerificationStatus.USER_PROCESSED_SUCCESSFULLY) {
            int exitAnimationID = ZoomSDK.currentCustomization.exitAnimationSuccessResourceID != -1 ? ZoomSDK.currentCustomization.exitAnimationSuccessResourceID : R.anim.fade_out;
            overridePendingTransition(0, exitAnimationID);
        } else {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    synchronized void cancelZoom(boolean viaHardwareButton) {
        if (monitor != null) {
            // The monitor is cancelled but not released; finishWithStatus releases it later.
            monitor.cancel(true);
        }

        if (handler != null) {
            handler.removeCallbacks(null);
        }

        ZoomVerificationStatus status = viaHardwareButton ? ZoomVerificationStatus.USER_CANCELLED_VIA_HARDWARE_BUTTON : ZoomVerificationStatus.USER_CANCELLED;

        // If the camera had started, the processing fragment is cancelled and submitResult is
        // queued on the serial executor instead of called inline. Before that point the result is
        // submitted at once.
        if (cameraStarted) {
            if (processingFragment != null) {
                processingFragment.cancel();
            }

            final ZoomVerificationActivity activity = this;
            final ZoomVerificationStatus finalStatus = status;

            Runnable submitRunnable = new Runnable() {
                @Override public void run() { activity.submitResult(finalStatus); }
            };
            new RunnableTask(submitRunnable).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        } else {
            submitResult(status);
        }
    }

    @Override
    void onTimedOut() {
        // Unlike onTimeoutResult, a timeout here can be turned into a user lockout screen.
        showLockoutOrFinish(ZoomVerificationStatus.VERIFICATION_TIMED_OUT);
    }

    private synchronized void submitResult(ZoomVerificationStatus status) {
        // The first caller wins. verificationDone blocks later submits, and statusLocked blocks
        // direct finishWithStatus calls until the task's onPostExecute.
        if (isSessionOver()) {
            return;
        }
        verificationDone = true;
        statusLocked = true;
        new SubmitResultTask(status).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Prepares stored data for a non-success result, then finishes with the status given at
     * construction.
     */
    @SuppressLint("StaticFieldLeak")
    final class SubmitResultTask extends BaseTask {
        private ZoomVerificationActivity activity;
        private ZoomVerificationStatus status;

        SubmitResultTask(ZoomVerificationStatus status) {
            super(null);
            activity = ZoomVerificationActivity.this;
            this.status = status;
        }

        @Override
        void doInBackground() {
            ZoomVerificationActivity activity = this.activity;
            byte[] zoomFacemap = SessionManager.getFacemap();
            // Skipped when no facemap bytes exist. Encryption or storage errors here are ignored,
            // and the status passed in stands.
            if (zoomFacemap.length > 0) {
                try {
                    byte[] encrypted = CryptoUtil.encrypt(zoomFacemap);
                    activity.biometricMetrics.storeFacemap(activity, encrypted);
                } catch (Exception e) {
                    e.getMessage();
                }
            }

            if (SdkFeatures.isSessionImageCaptureEnabled() && activity.cameraStarted && activity.biometricMetrics != null) {
                // Session images are copied only when capture is enabled, the camera actually
                // started and metrics exist.
                ArrayList<AuditFrame> sessionImages= new ArrayList<>(Arrays.asList(SessionManager.getTimeBasedSessionImages()));
                activity.biometricMetrics.setTimeBasedSessionImages(activity, sessionImages);

                AuditFrame[][] auditFrameHistory = SessionManager.getAuditTrailHistory();
                ArrayList<ArrayList<AuditFrame>> timeBasedAuditFrames = new ArrayList<>();

                // Each row of the two-dimensional history becomes its own inner list, in the same
                // order.
                for (AuditFrame[] auditFrameList : auditFrameHistory) {
                    timeBasedAuditFrames.add(new ArrayList<AuditFrame>(Arrays.asList(auditFrameList)));
                }
                activity.biometricMetrics.setAuditTrailHistory(activity, timeBasedAuditFrames);
            }
            if (SdkFeatures.isAuditTrailEnabled && activity.biometricMetrics != null) {
                ArrayList<AuditFrame> auditFrames = new ArrayList<>(Arrays.asList(SessionManager.getAuditTrail()));
                activity.biometricMetrics.setAuditTrail(activity, auditFrames);
            }

            if (activity.processingFragment != null) {
                activity.processingFragment.stopAnimation();
                activity.processingFragment.hide();
            }
        }

        @Override protected void onPostExecute() {
            // Must be cleared first; otherwise finishWithStatus would return at once, since
            // submitResult set the lock.
            statusLocked = false;
            activity.finishWithStatus(status);
        }
    }

    /**
     * Like SubmitResultTask, but it encrypts the facemap even when it is empty, and any failure
     * there turns success into FAILED_DUE_TO_INTERNAL_ERROR.
     */
    @SuppressLint("StaticFieldLeak")
    final class SuccessUploadTask extends BaseTask {
        private ZoomVerificationActivity activity;

        /**
         * Written by the background step and read in onPostExecute, hence volatile.
         */
        private volatile boolean storeFailed = false;

        SuccessUploadTask() {
            super(null);
            activity = ZoomVerificationActivity.this;
        }

        @Override
        void doInBackground() {
            ZoomVerificationActivity activity = this.activity;
            try {
                byte[] encrypted = CryptoUtil.encrypt(SessionManager.getFacemap());
                activity.biometricMetrics.storeFacemap(activity, encrypted);
            } catch (Exception e) {
                ErrorReporter.report(e);
                storeFailed = true;
            }

            if (SdkFeatures.isSessionImageCaptureEnabled() && activity.cameraStarted && activity.biometricMetrics != null) {
                ArrayList<AuditFrame> sessionImages= new ArrayList<>(Arrays.asList(SessionManager.getTimeBasedSessionImages()));
                activity.biometricMetrics.setTimeBasedSessionImages(activity, sessionImages);

                AuditFrame[][] auditFrameHistory = SessionManager.getAuditTrailHistory();
                ArrayList<ArrayList<AuditFrame>> timeBasedAuditFrames = new ArrayList<>();

                for (AuditFrame[] auditFrameList : auditFrameHistory) {
                    timeBasedAuditFrames.add(new ArrayList<AuditFrame>(Arrays.asList(auditFrameList)));
                }
                activity.biometricMetrics.setAuditTrailHistory(activity, timeBasedAuditFrames);
            }
            if (SdkFeatures.isAuditTrailEnabled && activity.biometricMetrics != null) {
                ArrayList<AuditFrame> auditFrames = new ArrayList<>(Arrays.asList(SessionManager.getAuditTrail()));
                activity.biometricMetrics.setAuditTrail(activity, auditFrames);
            }

            if (activity.processingFragment != null) {
                activity.processingFragment.stopAnimation();
                activity.processingFragment.hide();
            }
        }

        @Override protected void onPostExecute() {
            statusLocked = false;
            activity.finishWithStatus(storeFailed ? ZoomVerificationStatus.FAILED_DUE_TO_INTERNAL_ERROR : ZoomVerificationStatus.USER_PROCESSED_SUCCESSFULLY);
        }
    }

    @Override
    synchronized void onMetricsReceived(ZoomFaceBiometricMetrics metrics) {
        biometricMetrics = metrics;
        attemptCount += 1;
    }

    @Override
    synchronized void onTimeoutResult(boolean auto) {
        // An automatic timeout reports VERIFICATION_TIMED_OUT, and any other timeout reports
        // USER_NOT_PROCESSED. Both skip the lockout screen.
        if (auto) {
            submitResult(ZoomVerificationStatus.VERIFICATION_TIMED_OUT);
        } else {
            submitResult(ZoomVerificationStatus.USER_NOT_PROCESSED);
        }
    }

    private synchronized void showLockoutOrFinish(ZoomVerificationStatus status) {
        // The lockout screen replaces the result only when the user is locked out and the
        // customization allows that screen. The session then stays open until onRetryAfterLockout
        // or onLockoutDismissed. If the fragment transaction throws, the method falls through and
        // submits the status.
        if (LockoutManager.isLockedOut(this) && ZoomSDK.currentCustomization.showUserLockedScreen) {
            if (monitor != null) {
                monitor.cancel(false);
            }

            try {
                // Saved so that dismissing this screen later finishes with the status that was
                // replaced.
                lockoutStatus = status;
                long endTimestamp = LockoutManager.getLockoutEndTime(this);
                UserLockoutFragment lockoutFragment = new UserLockoutFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("lockout_end_time", endTimestamp);
                lockoutFragment.setArguments(bundle);
                getFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.animator.zoom_no_delay_fade_in, 0)
                        .replace(signupContainerId, lockoutFragment, "LockZoom")
                        .commit();
                return;
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }

        submitResult(status);
    }

    @Override
    void onRetryAfterLockout(boolean appLockout) {
        cameraStarted = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (appLockout) {
                    UserLockoutFragment lockoutFragment = ((UserLockoutFragment) getFragmentManager().findFragmentByTag("LockZoom"));
                    if (lockoutFragment != null) {
                        getFragmentManager().beginTransaction().remove(lockoutFragment).commit();
                    }
                } else {
                    DeviceLockoutFragment lockoutFragment = ((DeviceLockoutFragment) getFragmentManager().findFragmentByTag("LockZoom"));
                    if (lockoutFragment != null) {
                        getFragmentManager().beginTransaction().remove(lockoutFragment).commit();
                    }
                }
            }
        }, 500);

        // A user lockout restarts processing with a fresh fragment, because initCamera's fragment
        // was already used. A device lockout, from onCreate, goes back through pre-enrollment.
        if (appLockout) {
            // Fresh processing fragment for the new attempt
            processingFragment = new ProcessingFragment();
            Bundle processingFragmentBundle = new Bundle();
            processingFragmentBundle.putString("reason", null);
            processingFragment.setArguments(processingFragmentBundle);

            startZoomFragment();
        } else {
            showPreEnrollment();
        }
    }

    @Override
    void onLockoutDismissed(boolean appLockout) {
        // A user lockout finishes with the status saved in showLockoutOrFinish, and a device
        // lockout finishes as USER_CANCELLED.
        if (appLockout) {
            finishWithStatus(lockoutStatus);
        } else {
            finishWithStatus(ZoomVerificationStatus.USER_CANCELLED);
        }
    }

    private synchronized void showErrorFragment(ZoomVerificationStatus status, int header, int error, int icon) {
        // Set before the fragment is shown so the back handlers and finishWithErrorStatus finish
        // with this status. No result is submitted here; the session stays open until the user
        // leaves.
        errorStatus = status;
        ErrorFragment errorFragment = new ErrorFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("header", header);
        bundle.putInt("error", error);
        bundle.putInt("icon", icon);
        bundle.putBoolean("zoomAuthentication", false);
        errorFragment.setArguments(bundle);
        getFragmentManager().beginTransaction().replace(R.id.signupContainer, errorFragment).commit();
    }
}
