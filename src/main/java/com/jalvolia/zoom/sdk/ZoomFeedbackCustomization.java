package com.jalvolia.zoom.sdk;

import android.graphics.Typeface;
import android.os.Build;

/**
 * Contains settings and customization values for the Feedback Bar in ZoOm.
 */
public final class ZoomFeedbackCustomization {
    /**
     * Null means no size was set.
     */
    ZoomSize size = null;
    //The top margin of the Feedback Bar
    public int topMargin = 0;
    //The corner radius of the ZoomFeedbackCustomization
    public int cornerRadius = 3;
    //The background color of the Feedback Bar
    public int backgroundColor = 0;
    //The text color of the Feedback Bar
    public int textColor = 0;
    //The text spacing between characters
    public float textSpacing = 0.05f;
    /**
     * Below API 21 a bold sans-serif is used instead of the medium weight.
     */
    public Typeface textFont = Build.VERSION.SDK_INT >= 21 ? Typeface.create("sans-serif-medium", Typeface.NORMAL) : Typeface.create("sans-serif", Typeface.BOLD); //<- fallback to normal bold on sub-api level 21
    //Whether the feedback text pulsates
    public boolean enablePulsatingText = true;

    /**
     * @return The size of the Feedback Bar, or null if none was set.
     */
    public final ZoomSize getSize() {
        return size;
    }

    /**
     * Sets the size of the Feedback Bar.
     */
    public final void setSize(ZoomSize size) {
        this.size = size;
    }

}
