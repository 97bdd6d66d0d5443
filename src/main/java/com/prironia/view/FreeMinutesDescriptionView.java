/*
 * A row that pairs a description text with a value text, inflated from its own layout with small
 * top and bottom padding. initView runs in the only constructor and looks up both text views,
 * which setData then fills.
 */
package com.prironia.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prironia.R;

public class FreeMinutesDescriptionView extends RelativeLayout {

    private TextView valueTextView;
    private TextView descriptionTextView;

    public FreeMinutesDescriptionView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Relies on initView having found both text views; setData can be called again at any time to
     * replace both texts.
     */
    public void setData(String description, String value) {
        descriptionTextView.setText(description);
        valueTextView.setText(value);
    }


    private void initView(Context context) {
        // The padding_tiny dimension is applied to the top and bottom of the row only.
        int paddingTiny = getResources().getDimensionPixelSize(R.dimen.padding_tiny);
        setPadding(0, paddingTiny, 0, paddingTiny);
        LayoutInflater.from(context).inflate(R.layout.view_free_minutes_description, this, true);

        descriptionTextView = (TextView) findViewById(R.id.free_minutes_description);
        valueTextView = (TextView) findViewById(R.id.free_minutes_value);

    }
}
