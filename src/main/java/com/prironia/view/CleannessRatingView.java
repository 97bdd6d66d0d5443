/*
 * A compound view that inflates its own layout and shows a caption taken from its XML text
 * attribute. It turns the choice in its radio group into a GOOD or BAD CleannessParcelable and
 * hands it to a single listener. The listener must be set before the user can check a button,
 * because a change with no listener throws.
 */
package com.prironia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.android.cow.model.CleannessParcelable;

public class CleannessRatingView extends RelativeLayout implements RadioGroup.OnCheckedChangeListener {

    private OnConditionSelectedListener listener;

    public CleannessRatingView(Context context) {
        this(context, null);
    }

    public CleannessRatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CleannessRatingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.cleanness_rating_view, this, true);

        // The styled attributes are read only to fetch the caption, and the finally block recycles
        // the TypedArray even if findViewById or setText throws.
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CleannessRatingView, 0, 0);

        try {
            final String text = attributes.getString(R.styleable.CleannessRatingView_text);
            final TextView textView = (TextView)findViewById(R.id.text);
            textView.setText(text);
        }
        finally {
            attributes.recycle();
        }

        //setup the listener
        ((RadioGroup)findViewById(R.id.radiogroup)).setOnCheckedChangeListener(this);
    }

    public void setOnConditionSelectedListener(OnConditionSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Checking a radio button before setOnConditionSelectedListener has been called is treated
        // as a usage error rather than ignored.
        if(listener == null) throw new IllegalStateException("no listener attached but user created event");

        switch(checkedId) {
            case R.id.radio_good:
                listener.onConditionSelected(CleannessParcelable.GOOD);
                break;
            case R.id.radio_bad:
                listener.onConditionSelected(CleannessParcelable.BAD);
                break;
            // Any other id throws, including the -1 a RadioGroup reports when its check is
            // cleared.
            default:
                throw new IllegalArgumentException("unknown radio button id " + checkedId);
        }
    }

    public interface OnConditionSelectedListener {
        void onConditionSelected(CleannessParcelable cleanness);
    }
}
