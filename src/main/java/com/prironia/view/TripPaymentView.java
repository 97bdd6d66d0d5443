/*
 * Builds, in code, a vertical list of payment rows with a divider before each one, plus an
 * optional row for free minutes. setPaymentDetails clears the whole list and rebuilds it on every
 * call, and setFreeMinutesPrice adds its row at the end of the list. Because the rebuild also
 * removes the free-minutes row, setFreeMinutesPrice has to be called after setPaymentDetails for
 * that row to stay.
 */
package com.prironia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.prironia.R;
import com.prironia.model.rentals.PaymentDetail;

import java.util.Currency;
import java.util.List;

public class TripPaymentView extends LinearLayout {

    private MasterDetailTextView freeMinutesView;
    /**
     * The small spacing is read once in the constructor and used as the top and bottom margin of
     * every row.
     */
    private final int spaceSmall;

    public TripPaymentView(Context context) {
        this(context, null);
    }

    public TripPaymentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TripPaymentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(LinearLayout.VERTICAL);
        spaceSmall = getContext().getResources().getDimensionPixelSize(R.dimen.space_small);
    }

    public void setPaymentDetails(List<PaymentDetail> details, Currency currency) {
        // This also removes the free-minutes row and every divider.
        this.removeAllViews();

        if (details.isEmpty()) {
           // An empty list hides the whole view rather than leaving it as an empty block.
           setVisibility(View.GONE);
        } else {
            // Views are recreated on every call
            setVisibility(View.VISIBLE);

            for (PaymentDetail detail : details) {
                MasterDetailTextView view = makeNewMasterDetailTextView();
                view.setPrimarySmallText(detail.description, detail.cost.getAmountPerRegion(getContext(), currency));
                // Each divider is added before its row, so every row, the first one included, has
                // a divider above it.
                addDivider();
                addView(view);
            }
        }
    }

    public void setFreeMinutesPrice(String freeMinutesString, String freeMinutesPrice) {
        // Only the previous free-minutes row is removed, so repeated calls do not stack up more of
        // those rows.
        this.removeView(freeMinutesView);
        freeMinutesView = makeNewMasterDetailTextView();
        freeMinutesView.setData(freeMinutesString,
                this.getContext().getResources().getString(R.string.my_trips_free_minutes_value_in), freeMinutesPrice, null, 0);
        freeMinutesView.setVisibility(View.VISIBLE);
        // The value is lined up with the secondary text for this row only.
        freeMinutesView.alignValueWithSecondary();
        addDivider();
        addView(freeMinutesView);
    }

    private MasterDetailTextView makeNewMasterDetailTextView() {
        MasterDetailTextView view = new MasterDetailTextView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Every row gets the same vertical spacing, with the full width and its own content
        // height.
        layoutParams.topMargin = spaceSmall;
        layoutParams.bottomMargin = spaceSmall;
        view.setLayoutParams(layoutParams);
        return view;
    }



    private void addDivider() {
        // With attachToRoot set to false, the inflated divider takes this layout's LayoutParams
        // but is attached only by the addView call.
        addView(LayoutInflater.from(this.getContext()).inflate(R.layout.simple_divider, this, false));
    }

}
