/*
 * A horizontal row with a label, an icon, an optional info button and a switch placed at its end,
 * where tapping anywhere on the row flips the switch. After bindPreference, the switch starts from
 * a stored boolean preference, and each later change is written back under that preference's key
 * and then passed to an optional outside listener. bindPreference has to be called before the row
 * is tapped, and before any change is expected to be saved or reported.
 */
package com.prironia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.application.Application;
import com.prironia.features.FeatureFlag;
import com.prironia.resources.ViewStyles;
import com.prironia.storage.SharedPreferenceWrapper;

public class SwitchFilterVehicleView extends LinearLayout implements View.OnClickListener, Checkable, CompoundButton
        .OnCheckedChangeListener {

    // --- FIELDS --- //

    private FeatureFlag.Preference preference;
    private SharedPreferenceWrapper preferencesWrapper;
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    private ImageView info;
    private SwitchCompat switcher;

    // --- METHODS --- //

    public SwitchFilterVehicleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);

        if (!isInEditMode()) {
             // The preferences wrapper comes from the application's component and is skipped in
             // edit mode, so the layout preview can render. bindPreference checks edit mode again
             // for the same reason.
             preferencesWrapper = ((Application) (context.getApplicationContext())).getComponent().getPreferencesWrapper();
        }

        // The indices follow the order of the attributes in ViewStyles.SwitchFilterVehicleView: 0
        // is the label and 1 is the icon, which falls back to ic_trip when the attribute is
        // absent.
        TypedArray a = context.obtainStyledAttributes(attrs, ViewStyles.SwitchFilterVehicleView, 0, 0);
        String label = a.getString(0);
        int iconResId = a.getResourceId(1, R.drawable.ic_trip);
        // Recycling releases the TypedArray, so it has to come after both reads.
        a.recycle();

        info = (ImageView) findViewById(R.id.info);
        ((TextView) findViewById(R.id.primary_text)).setText(label);
        ((ImageView) findViewById(R.id.filter_icon)).setImageResource(iconResId);
        // The switch is built after inflation, so addView places it after the inflated children
        // and it ends up at the end of the row.
        switcher = createAndAttachSwitcher(context, attrs);
    }


    @Override
    public boolean isChecked() {
        // The Checkable methods all pass straight through to the switch, so it alone holds the
        // checked state.
        return switcher.isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        switcher.setChecked(checked);
    }

    @Override
    public void toggle() {
        switcher.toggle();
    }

    @Override
    public void onClick(View v) {
        // A tap before bindPreference fails fast here, because the change it causes would have no
        // preference key to be stored under.
        if (preference == null) {
            throw new IllegalStateException("Preference is not specified for the view. Please, bind it with" +
                    " bindPreference()");
        }
        toggle();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs for every change after binding, whether it comes from a tap, setChecked or toggle.
        // The value is saved before the outside listener hears about it.
        preferencesWrapper.putBoolean(preference.key, isChecked);
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
        }
    }

    public void setInfoClickListener(OnClickListener onClickListener) {
        // The info button becomes visible only once it has a click listener.
        info.setVisibility(VISIBLE);
        info.setOnClickListener(onClickListener);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // The listener is only reached through onCheckedChanged, which is hooked to the switch in
        // bindPreference, so it hears nothing before binding.
        onCheckedChangeListener = listener;
    }

    public void bindPreference(FeatureFlag.Preference preference) {
        this.preference = preference;
        // The preferences wrapper is not available in edit mode
        if (!isInEditMode()) {
            // The stored value is applied before this view starts listening, so loading it neither
            // writes it back nor notifies the outside listener.
            switcher.setChecked(preferencesWrapper.getBoolean(preference.key, preference.defaultValue));
            switcher.setOnCheckedChangeListener(this);
        }
    }

    // --- PRIVATE METHODS --- //

    private void setupView(Context context) {
        inflate(context, R.layout.switch_filter_vehicle_view, this);
        this.setBackgroundResource(R.drawable.button_background_grey);
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
        int spaceTiny = getResources().getDimensionPixelOffset(R.dimen.space_tiny);
        this.setPadding(spaceTiny, spaceTiny, getResources().getDimensionPixelOffset(R.dimen.space_small),
                spaceTiny);
        // The row handles its own clicks, so the whole row area works as the toggle.
        setOnClickListener(this);
    }

    private SwitchCompat createAndAttachSwitcher(Context context, AttributeSet attrs) {
        SwitchCompat switchCompat = new SwitchCompat(context, attrs);
        // The switch is built from the same attributes as this view, so any id it read from them
        // is cleared to avoid two views sharing one id. Visibility is set for the same reason.
        switchCompat.setId(NO_ID);
        switchCompat.setGravity(Gravity.CENTER_VERTICAL);
        switchCompat.setVisibility(VISIBLE);

        // The switch takes only the width it needs and the full height of the row.
        addView(switchCompat, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        return switchCompat;
    }

}
