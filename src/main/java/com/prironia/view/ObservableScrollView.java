/*
 * ScrollView that forwards every scroll-position change to one optional listener after the
 * superclass has handled it.
 */
package com.prironia.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

    private ScrollListener listener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument superclass constructor exists only from Lollipop on, hence the target
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr,
        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (listener != null) {
            listener.onScrolled(l, t, oldl, oldt);
        }
    }

    /**
     * Replaces any earlier listener, and null stops notifications. This overloads rather than
     * overrides View's own method of the same name, because the parameter type differs.
     */
    public void setOnScrollChangeListener(ScrollListener listener) {
        this.listener = listener;
    }

    public interface ScrollListener {

        void onScrolled(int l, int t, int oldl, int oldt);
    }
}
