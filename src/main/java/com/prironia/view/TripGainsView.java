/*
 * Shows a trip's gains as a free minutes row and a goodwill row, each hidden when its amount is
 * null. Tapping anywhere on the view toggles a list of discount rows under the free minutes row,
 * built from the item given to set. The expanded state lives in descriptionExpanded and the rows
 * in freeMinutesDescriptionContainer, so open and close go only through toggleFreeMinutes to keep
 * the two in step.
 */
package com.prironia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.prironia.R;
import com.prironia.model.Trip$Discount;
import com.prironia.model.Trip$GainsItem;

public class TripGainsView extends LinearLayout {

    private MasterDetailTextView freeMinutesTextView;
    private MasterDetailTextView goodwillTextView;
    private LinearLayout freeMinutesDescriptionContainer;

    private boolean descriptionExpanded = false;
    private Trip$GainsItem item;

    public TripGainsView(Context context) {
        super(context);
        initView(context);
    }

    public TripGainsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TripGainsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * All three constructors end here, so the inflated layout, click handling and background apply
     * however the view is created.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_trip_gains, this, true);

        freeMinutesTextView = (MasterDetailTextView) findViewById(R.id.trip_gains_free_minutes);
        goodwillTextView = (MasterDetailTextView) findViewById(R.id.trip_gains_goodwill);
        freeMinutesDescriptionContainer = (LinearLayout) findViewById(R.id.trip_gains_free_minutes_container);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFreeMinutes();
            }
        });

        setBackgroundResource(R.drawable.background_ripple_white);
        // The container in view_trip_gains must declare a layout transition, since
        // getLayoutTransition returns null otherwise; false keeps adding and removing rows from
        // also animating this view's parents.
        freeMinutesDescriptionContainer.getLayoutTransition().setAnimateParentHierarchy(false);
    }

    public void set(Trip$GainsItem item) {
        this.item = item;

        if (item.freeMinutesTotalAmount != null) {
            freeMinutesTextView.setVisibility(VISIBLE);
            String free_minutes = getContext().getString(R.string.free_minutes);
            freeMinutesTextView.setData(free_minutes, null, item.freeMinutesTotalAmount.toString(), 0);
            // Only the free minutes row is made expandable, because only it gets discount rows.
            freeMinutesTextView.setExpandable();
        } else {
            freeMinutesTextView.setVisibility(GONE);
        }

        if (item.goodwillAmount != null) {
            goodwillTextView.setVisibility(VISIBLE);
            String goodwill = getContext().getString(R.string.goodwill);
            goodwillTextView.setData(goodwill, null, item.goodwillAmount.toString(), 0);
        } else {
            goodwillTextView.setVisibility(GONE);
        }
    }

    /**
     * The flag flips even when open adds nothing: with null discounts the first tap only sets it
     * true, and the next tap runs close, which removes no rows and collapses.
     */
    private void toggleFreeMinutes() {
        if (descriptionExpanded) {
            closeFreeMinutesDescription();
            descriptionExpanded = false;
        } else {
            openFreeMinutesDescription();
            descriptionExpanded = true;
        }
    }

    private void openFreeMinutesDescription() {
        // Reads item, so set must have run before the first tap; each discount becomes one row
        // showing its description and amount.
        if (item.discounts != null) {
            for (Trip$Discount discount : item.discounts) {
                FreeMinutesDescriptionView descriptionView = new FreeMinutesDescriptionView(getContext());
                descriptionView.setData(discount.description, discount.getAmount().toString());
                freeMinutesDescriptionContainer.addView(descriptionView);
            }

            freeMinutesTextView.expand();
        }
    }

    private void closeFreeMinutesDescription() {
        freeMinutesDescriptionContainer.removeAllViews();
        freeMinutesTextView.collapse();
    }

}
