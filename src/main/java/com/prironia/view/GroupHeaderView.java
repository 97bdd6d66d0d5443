/*
 * Header layout that adds a custom expanded state to its drawable state, so state-list backgrounds
 * can show whether the group is open.
 */
package com.prironia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.prironia.R;

public class GroupHeaderView extends RelativeLayout {

    private static final int[] STATE_EXPANDED = { R.attr.state_expanded };

    private boolean expanded = false;

    public GroupHeaderView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int[] onCreateDrawableState(final int extraSpace) {
        // Reserves one extra slot for STATE_EXPANDED, which mergeDrawableStates needs.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (expanded) {
            mergeDrawableStates(drawableState, STATE_EXPANDED);
        }
        return drawableState;
    }

    public void setExpanded(final boolean expanded) {
        this.expanded = expanded;
        refreshDrawableState();
        // Skips state transition animations, so the new look appears at once.
        jumpDrawablesToCurrentState();
    }
}
