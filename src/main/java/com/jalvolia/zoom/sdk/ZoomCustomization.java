/*
 * Holds ZoOm's appearance and behaviour settings in one mutable object. Flags, colors, fonts,
 * timing and resource IDs are public fields that callers read and write directly. The nested
 * customization objects and the two exit animation styles are package-private and go through
 * getters and setters. Every nested-object setter replaces null with a freshly built default, and
 * the fields start non-null. The exit animation setters map null to CIRCLE_FADE, then drop
 * CIRCLE_FADE to NONE below API level 23, which is the same rule the field initializers use.
 */
package com.jalvolia.zoom.sdk;

import android.graphics.Typeface;
import android.os.Build;

/**
 * Contains all settings and customization values that can be changed in ZoOm.
 */
public final class ZoomCustomization {

    public boolean showPreEnrollmentScreen = true;
    public boolean showUserLockedScreen = true;
    public boolean showRetryScreen = true;

    /**
     * Colors are packed ARGB ints of the kind android.graphics.Color uses; each one starts at 0.
     */
    public int mainBackgroundColor = 0;

    public int mainForegroundColor = 0;

    public int resultsScreenBackground = 0;

    public int resultsScreenForegroundColor = 0;

    public int buttonTextNormalColor = 0;

    public int buttonBackgroundNormalColor = 0;

    public int buttonTextHighlightColor = 0;

    public int buttonBackgroundHighlightColor = 0;

    //The duration of the transition when the ZoOm interface is entered.
    public double zoomInterfaceEntryTransitionTime = 2.0;

    //Drawable resource ID of the branding logo.
    public int brandingLogo = 0;

    //Whether low light mode is enabled.
    public boolean enableLowLightMode = true;

    /**
     * These fields are package-private, so callers outside the package go through the
     * getter/setter pairs. The getter returns this same object, so changing its fields edits this
     * customization in place.
     */
    ZoomInstructions instructionsImages = new ZoomInstructions();

    ZoomFrameCustomization frameCustomization = new ZoomFrameCustomization();

    ZoomFeedbackCustomization feedbackCustomization = new ZoomFeedbackCustomization();

    ZoomOvalCustomization ovalCustomization = new ZoomOvalCustomization();

    ZoomCancelButtonCustomization cancelButtonCustomization = new ZoomCancelButtonCustomization();

    public Typeface screenSubtextFont = Typeface.create("sans-serif-light", Typeface.NORMAL);

    public Typeface screenButtonFont = Build.VERSION.SDK_INT >= 21 ? Typeface.create("sans-serif-medium", Typeface.NORMAL) : Typeface.create("sans-serif", Typeface.BOLD); //<- fallback to normal bold on sub-api level 21

    public Typeface screenHeaderFont = Build.VERSION.SDK_INT >= 21 ? Typeface.create("sans-serif-medium", Typeface.NORMAL) : Typeface.create("sans-serif", Typeface.BOLD); //<- fallback to normal bold on sub-api level 21

    /**
     * Evaluated per instance at construction. Neither this initializer nor the setter leaves
     * CIRCLE_FADE here when the API level is under 23.
     */
    ZoomExitAnimationStyle exitAnimationSuccessCustom = Build.VERSION.SDK_INT >= 23 ? ZoomExitAnimationStyle.CIRCLE_FADE : ZoomExitAnimationStyle.NONE; //<- no exit animation on sub-api level 23

    ZoomExitAnimationStyle exitAnimationUnsuccessCustom = Build.VERSION.SDK_INT >= 23 ? ZoomExitAnimationStyle.CIRCLE_FADE : ZoomExitAnimationStyle.NONE; //<- no exit animation on sub-api level 23

    /**
     * Both exit animation resource IDs start at -1, unlike brandingLogo, which starts at 0.
     */
    public int exitAnimationUnsuccessResourceID = -1;

    public int exitAnimationSuccessResourceID = -1;

    public final ZoomFeedbackCustomization getFeedbackCustomization() {
        return feedbackCustomization;
    }

    public final void setFeedbackCustomization(ZoomFeedbackCustomization feedbackCustomization) {
        // Null is replaced by a new default instance rather than stored, so
        // getFeedbackCustomization can be dereferenced without a null check; the other
        // nested-object setters follow the same rule.
        this.feedbackCustomization = feedbackCustomization != null ? feedbackCustomization : new ZoomFeedbackCustomization();
    }

    public final ZoomFrameCustomization getFrameCustomization() {
        return frameCustomization;
    }

    public final void setFrameCustomization(ZoomFrameCustomization frameCustomization) {
        this.frameCustomization = frameCustomization != null ? frameCustomization : new ZoomFrameCustomization();
    }

    public final void setInstructionsImages(ZoomInstructions instructionsImages) {
        this.instructionsImages = instructionsImages != null ? instructionsImages : new ZoomInstructions();
    }

    public final ZoomInstructions getInstructionsImages() {
        return instructionsImages;
    }

    public final void setOvalCustomization(ZoomOvalCustomization ovalCustomization) {
        this.ovalCustomization = ovalCustomization != null ? ovalCustomization : new ZoomOvalCustomization();
    }

    public final ZoomOvalCustomization getOvalCustomization() {
        return ovalCustomization;
    }

    public final void setCancelButtonCustomization(ZoomCancelButtonCustomization cancelButtonCustomization) {
        this.cancelButtonCustomization = cancelButtonCustomization != null ? cancelButtonCustomization : new ZoomCancelButtonCustomization();
    }

    public final ZoomCancelButtonCustomization getCancelButtonCustomization() {
        return cancelButtonCustomization;
    }

    public final void setExitAnimationSuccessCustom(ZoomExitAnimationStyle exitAnimationSuccessCustom) {
        // Example: null passed on API 22 first becomes CIRCLE_FADE, and the next statement turns
        // it into NONE. RIPPLE_OUT passed on API 22 is kept, because only CIRCLE_FADE is
        // downgraded.
        this.exitAnimationSuccessCustom = exitAnimationSuccessCustom != null ? exitAnimationSuccessCustom : ZoomExitAnimationStyle.CIRCLE_FADE;
        if(this.exitAnimationSuccessCustom == ZoomExitAnimationStyle.CIRCLE_FADE && Build.VERSION.SDK_INT < 23) this.exitAnimationSuccessCustom = ZoomExitAnimationStyle.NONE;
    }

    public final ZoomExitAnimationStyle getExitAnimationSuccessCustom() {
        return exitAnimationSuccessCustom;
    }

    public final void setExitAnimationUnsuccessCustom(ZoomExitAnimationStyle exitAnimationUnsuccessCustom) {
        // Applies the same null and API-level handling as the success setter, here to the
        // unsuccessful-exit style.
        this.exitAnimationUnsuccessCustom = exitAnimationUnsuccessCustom != null ? exitAnimationUnsuccessCustom : ZoomExitAnimationStyle.CIRCLE_FADE;
        if(this.exitAnimationUnsuccessCustom == ZoomExitAnimationStyle.CIRCLE_FADE && Build.VERSION.SDK_INT < 23) this.exitAnimationUnsuccessCustom = ZoomExitAnimationStyle.NONE;
    }

    public final ZoomExitAnimationStyle getExitAnimationUnsuccessCustom() {
        return exitAnimationUnsuccessCustom;
    }

}
