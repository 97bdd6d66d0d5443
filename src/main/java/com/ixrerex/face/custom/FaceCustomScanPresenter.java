/*
 * Connects a caller-supplied scan view to a ZoomPresenter so the face scan can run with custom
 * help animations and texts. The constructor colours the view and lets the subclass create the
 * presenter and the inner view adapter. After layout, it opens the presenter's layout lock,
 * attaches the adapter and activates. The inner InternalScanPresenter is the view side: the
 * presenter calls it to launch the scan activity, pass retry reasons and get frame size and top
 * margin, and it routes the scan activity's result back to finishZoom. The public pause, resume,
 * retry and stop methods only drive the presenter's attach and activation state.
 */
package com.ixrerex.face.custom;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Window;
import android.widget.RelativeLayout;

import com.jalvolia.zoom.sdk.ZoomRetryReason;
import com.ixrerex.analytics.IxrerexAnalytics;
import com.ixrerex.analytics.MetaInfo;
import com.ixrerex.analytics.MobileEvents;
import com.ixrerex.analytics.Screen;
import com.ixrerex.commons.log.Log;
import com.ixrerex.commons.view.SVGImageView;
import com.ixrerex.core.data.document.ScanSide;
import com.ixrerex.core.plugins.PluginRegistry;
import com.ixrerex.face.R;
import com.ixrerex.face.presentation.ZoomPresenter;
import com.ixrerex.face.view.fragment.ZoomFragment;
import com.ixrerex.face.view.interactors.ZoomView;
import com.ixrerex.sdk.custom.IxrerexCustomAnimationView;
import com.ixrerex.sdk.custom.IxrerexCustomScanView;

import ixrerex.face.ZoomHelpAnimation;

/**
 * presents a scan view where custom animations could be done
 */
public abstract class FaceCustomScanPresenter {

    /**
     * the view for which this presenter should present the view
     */
    protected IxrerexCustomScanView scanView = null;

    /**
     * internal representation of scanpresenter (internal classes)
     */
    protected InternalScanPresenter internalScanPresenter = null;

    /**
     * present the zoom scan view to the given {@link IxrerexCustomScanView}
     *
     * @param scanView scan view to present zoom
     */
    public FaceCustomScanPresenter(final IxrerexCustomScanView scanView) {
        this.scanView = scanView;
        //set background

        final TypedValue typedValue = new TypedValue();
        final Resources.Theme theme = scanView.getContext().getTheme();
        // With resolveRefs true, typedValue.data receives the colour from the current theme; the
        // same attribute later colours the SDK frame background.
        theme.resolveAttribute(R.attr.face_scanOverlayBackground, typedValue, true);
        scanView.setBackgroundColor(typedValue.data);

        // Subclasses must assign presenter and internalScanPresenter here; the posted runnable
        // below and most public methods dereference them.
        initPresenter();

        // Posting defers the work until the view has been laid out, so opening the layout lock
        // tells the pending SDK initialization callback that getHeight, getWidth and the screen
        // location now hold real values.
        scanView.post(new Runnable() {
            @Override
            public void run() {
                // Opens the condition variable that the completion callback in
                // ZoomPresenter.startZoom blocks on before it reads view dimensions.
                presenter.layoutReady(true);
                presenter.attachView(internalScanPresenter);
                presenter.activate();
            }
        });

    }

    protected abstract void initPresenter();

    /**
     * Null after destroy; pause, resume, retryScan and stopScan check for that and then do
     * nothing.
     */
    protected ZoomPresenter presenter;

    /**
     * destroy this presenter
     */
    public void destroy() {
        // Deactivates and detaches before dropping the reference, and clears the scan view's
        // children even when the presenter was already gone.
        if (presenter != null) {
            presenter.deactivate();
            presenter.detachView();
            presenter = null;
        }
        scanView.removeAllViews();
    }

    /**
     * Gets the animation to display help.
     *
     * @param animationView to add animation to.
     */
    public void getHelpAnimation(IxrerexCustomAnimationView animationView) {
        internalScanPresenter.getHelpAnimation(animationView);
    }

    /**
     * Gets the text to display help.
     * 
     * @return text to show to user
     */
    public String getHelpText() {
        return internalScanPresenter.getHelpText();
    }

    /**
     * Call this function when used Activity pauses.
     */
    public void pause() {
        // A pause leaves the presenter attached but inactive; resume reactivates it.
        if (presenter != null) {
            stopScan();
        }
    }

    /**
     * Call this function when used Activity resumes.
     */
    public void resume() {
        if (presenter != null) {
            presenter.activate();
        }
    }

    /**
     * Call this function to start a new scan iteration.
     */
    public void retryScan() {
        // Cycles the presenter through detach and attach with the same inner presenter before
        // activating it again for a new iteration.
        if (presenter != null) {
            presenter.deactivate();
            presenter.detachView();
            presenter.attachView(internalScanPresenter);
            presenter.activate();
        }
    }

    /**
     * Call this function to stop a running scan.
     */
    public void stopScan() {
        if (presenter != null) {
            presenter.deactivate();
        }
    }

    /**
     * View side of ZoomPresenter; subclasses supply isLandscape and the remaining ZoomView members
     * such as getContext, which several methods cast to Activity, so the cast fails for any other
     * context.
     */
    public abstract class InternalScanPresenter implements FaceCustomResult, ZoomView {

        /**
         * Last reason given to displayHelpView; selects the portrait help animation and text, and
         * stays GENERIC until a retry sets it.
         */
        protected ZoomRetryReason retryReason = ZoomRetryReason.GENERIC;

        protected InternalScanPresenter() {
        }

        protected abstract boolean isLandscape();

        @Override
        public void startZoom() {
            // Launches only when the SDK reports it is initialized; otherwise checkZoomStatus has
            // already sent the error or rotation hint to this view.
            if (presenter.checkZoomStatus()) {
                try {
                    MetaInfo info = new MetaInfo();
                    info.put("side", ScanSide.FACE.toString());
                    info.put("type", PluginRegistry.PluginMode.FACE_ZOOM.toString());
                    //add track point when opening preview
                    IxrerexAnalytics.add(MobileEvents.pageView(IxrerexAnalytics.getSessionId(), Screen.SCAN, info));

                    // Registers this object as the static result handler, so the scan activity's
                    // result reaches onResult and then finishZoom; any exception from tracking or
                    // launching is only logged.
                    FaceCustomActivity.start((Activity) getContext(), this);
                } catch (Exception e) {
                    Log.printStackTrace(e);
                }
            }
        }

        @Override
        public void displayHelpView(ZoomRetryReason reason) {
            // A null reason restarts SDK initialization through presenter.startZoom, which
            // launches the scan again once it completes; a non-null reason is only stored for
            // getHelpAnimation and getHelpText.
            if (reason == null) {
                presenter.startZoom();
            } else {
                retryReason = reason;
            }
        }

        /**
         * Takes a frame height from the view height divided by the SDK aspect ratio, caps it at
         * 90% of the view width when it would reach that width, and returns it as a fraction of
         * the display width. Example: height 1200, width 1000 and ratio 1.0 give 1200, which is
         * capped to 900; on a 1080 px wide display the result is 0.833. A view that is not yet
         * laid out gives 0, which the presenter retries.
         */
        @Override
        public float getBestFrameRatio(float ratio) {
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            //try to calculate the height of the Zoom
            int height = (int) (scanView.getHeight() / ratio);
            //if the image is larger than the view, reduce the size to 90%
            if (height >= scanView.getWidth()) {
                //try to reduce the size of the window
                height = (int) (scanView.getWidth() * 0.9f);
            }
            //return the calculated new size
            return height / (float) displayMetrics.widthPixels;
        }

        public void getHelpAnimation(IxrerexCustomAnimationView animationView) {
            ZoomHelpAnimation helpView = new ZoomHelpAnimation();
            // Clears earlier content so that repeated calls do not stack animations.
            animationView.removeAllViews();

            // In landscape a rotate-device SVG tinted with the face_helpImage colour is shown
            // instead of any reason-specific animation.
            if (isLandscape()) {
                TypedValue typedValue = new TypedValue();
                animationView.getContext().getTheme().resolveAttribute(R.attr.face_helpImage, typedValue, true);

                SVGImageView svgView = new SVGImageView(animationView.getContext());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                svgView.setLayoutParams(params);
                svgView.setPaintColor(typedValue.data);
                svgView.setPathStringStack(ZoomFragment.SVG_LIVENESS_ROTATE_IMAGE);

                animationView.addView(svgView);
            } else {
                // Both bad-lighting reasons share one animation; every other reason, GENERIC
                // included, gets the general one.
                switch (retryReason) {
                    case BAD_LIGHTING:
                    case BAD_LIGHTING_FAILURE_TO_ACQUIRE:
                        helpView.showBadLightingAnimation(animationView);
                        break;
                    case FACE_ANGLE:
                        helpView.showFaceAngleAnimation(animationView);
                        break;
                    default:
                        helpView.showGeneralAnimation(animationView);
                }

                // The helper object stays reachable as the view's tag; the landscape branch sets
                // no tag.
                animationView.setTag(helpView);
            }
        }

        public String getHelpText() {
            int helpText;

            // Same choice order as getHelpAnimation: landscape takes precedence over retryReason.
            if (isLandscape()) {
                helpText = R.string.face_helpview_landscape_description;
            } else {
                switch (retryReason) {
                    case BAD_LIGHTING:
                    case BAD_LIGHTING_FAILURE_TO_ACQUIRE:
                        helpText = R.string.zoom_helpview_bad_lightning;
                        break;
                    case FACE_ANGLE:
                        helpText = R.string.zoom_helpview_bad_angle;
                        break;
                    default:
                        helpText = R.string.zoom_helpview_general;
                }
            }

            return getContext().getString(helpText);
        }

        /**
         * Returns the scan view's vertical offset inside the visible window frame, so anything
         * above that frame, such as the status bar, is excluded. Example: a view at screen y 300
         * with a frame top of 72 gives 228. The presenter clamps negative values to 0.
         */
        @Override
        public int getTopMargin() {
            int[] location = new int[2];
            scanView.getLocationOnScreen(location);

            final Rect rect = new Rect();
            final Window window = ((Activity) getContext()).getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rect);

            return location[1] - rect.top;
        }

        @Override
        public void onResult(int requestCode, int resultCode, Intent data) {
            // Drops the result once destroy has cleared the presenter.
            if (presenter != null) {
                presenter.finishZoom(requestCode, resultCode, data);
            }
        }
    }
}
