/*
 * Fades a toolbar in and tints its arrow as content scrolls. Positions are read from the View
 * callback interface, not from the scroll arguments.
 */
package com.prironia.utils.view;

import com.prironia.view.ObservableScrollView;

public class ToolbarAnimatorOnScrollChangeListener implements ObservableScrollView.OnScrollChangeListener {

    private static final float NO_SCROLL_RATIO = 0f;

    private final View view;

    public interface View {
        void updateToolbarTransparency(int alpha);

        void updateArrowColor(float ratio);

        float getToolbarY();

        float getScrollViewY();

        float getHeaderY();
    }

    public ToolbarAnimatorOnScrollChangeListener(View view) {
        this.view = view;
    }

    /**
     * Clamps the ratio to 0..1 and scales it to an alpha of 0..255; a ratio of 0.5 gives 127 after
     * truncation.
     */
    private void updateToolbarBackground(float ratio) {
        int alpha;
        if (ratio >= 1f) {
            alpha = 0xFF;
        } else if (ratio <= 0f) {
            alpha = 0;
        } else {
            alpha = (int) (ratio * 0xFF);
        }
        view.updateToolbarTransparency(alpha);
    }

    @Override
    public void onScrollChanged(int i, int i1, int i2, int i3) {
        float scrollRatio = getScrollRatio();
        updateToolbarBackground(scrollRatio);
        view.updateArrowColor(scrollRatio);
    }

    /**
     * The ratio is the scroll view's Y divided by the distance between header and toolbar. Equal
     * positions return 0 instead of dividing by zero. The arrow color receives this ratio
     * unclamped.
     */
    private float getScrollRatio() {
        float toolbarScroll = view.getToolbarY();
        float scrollViewScroll = view.getScrollViewY();
        float childScroll = view.getHeaderY();

        float scrollLength = childScroll - toolbarScroll;
        if (scrollLength != 0) {
            return scrollViewScroll / scrollLength;
        } else {
            return NO_SCROLL_RATIO;
        }
    }
}
