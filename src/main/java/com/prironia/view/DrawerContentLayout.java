package com.prironia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prironia.R;

/**
 * Content frame for the drawer layout.
 * It will forward click events to the listener if the clicked view is registered as a target.
 */
public class DrawerContentLayout extends LinearLayout implements View.OnClickListener {

    private OnDrawerItemClickListener listener;

    public DrawerContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reports the id of the clicked view, not the view itself; clicks are dropped while no
     * listener is set.
     */
    @Override
    public void onClick(View target) {
        if (listener != null) {
            listener.onItemClick(target.getId());
        }
    }

    public void setOnDrawerItemClickListener(OnDrawerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Registers click handling as each child is added, so later children are covered too.
        super.addView(child, index, params);

        switch (child.getId()) {
            // This item is a container, so only its two inner entries get clicks and the container
            // itself does not.
            case R.id.menu_overview:
                // Register children of the overview menu item
                child.findViewById(R.id.menu_trips_overview).setOnClickListener(this);
                child.findViewById(R.id.menu_credits_overview).setOnClickListener(this);
                break;

            // The build number row never reports clicks.
            case R.id.left_drawer_build_number:
                break;

            default:
                // Register all TextViews (i.e. menu items)
                if (child instanceof TextView) {
                    child.setOnClickListener(this);
                }
                break;
        }
    }

    public interface OnDrawerItemClickListener {

        void onItemClick(int targetId);

    }
}
