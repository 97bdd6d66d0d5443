/*
 * Shows a dialog of switches, each bound through Settings.bindPreference to the layer preference
 * listed for it in viewToPreferenceMapping. Tapping anywhere on a switch's row toggles that
 * switch, and the OK button only dismisses the dialog.
 */
package com.prironia.fragment.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prironia.R;
import com.prironia.persist.Settings;
import com.prironia.view.compat.L.RippleDrawable;

public class LayersDialogFragment extends MaterialDialogFragment {

    public static LayersDialogFragment newInstance() {
        return new LayersDialogFragment();
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The OK button does nothing beyond dismissing the dialog.
        setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });

        final View view = inflater.inflate(R.layout.fragment_dialog_layers, container, false);

        Settings settings = new Settings(getActivity());
        // Each mapping key is a switch view id looked up in the inflated layout, and its value is
        // the preference that switch is bound to. Every id in the mapping must exist in this
        // layout as a SwitchCompat, or the cast fails.
        for (int i = 0; i < viewToPreferenceMapping.size(); i++) {
            settings.bindPreference(((SwitchCompat) view.findViewById(viewToPreferenceMapping.keyAt(i))), viewToPreferenceMapping.valueAt(i));
        }

        // Remove the horizontal padding of the content container.
        View contentContainer = container;
        contentContainer.setPadding(0, contentContainer.getPaddingTop(), 0, contentContainer.getPaddingBottom());

        // Clicks on the whole line toggle the switch
        addWholeLineRippleEffect(view, R.id.layers_line_vehicles_ce, R.id.layers_switch_vehicles_ce);
        addWholeLineRippleEffect(view, R.id.layers_line_vehicles_ed, R.id.layers_switch_vehicles_ed);
        addWholeLineRippleEffect(view, R.id.layers_line_homearea, R.id.layers_switch_homearea);
        addWholeLineRippleEffect(view, R.id.layers_line_gasstations, R.id.layers_switch_gasstations);

        return view;
    }

    /**
     * Wires the row lineResId so that a click anywhere on it, with ripple feedback, toggles the
     * switch switchResId found in the same inflated view.
     */
    private void addWholeLineRippleEffect(final View view, int lineResId, final int switchResId) {
        View lineView = view.findViewById(lineResId);
        RippleDrawable.attach(R.color.grey, lineView);
        lineView.setOnClickListener(new RippleDrawable.RippleOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SwitchCompat) view.findViewById(switchResId)).toggle();
            }
        }));
    }

    // Maps each layer switch to its setting preference.
    public final static SparseArray<Settings.Preference> viewToPreferenceMapping = new SparseArray<Settings.Preference>() {{
        // Filled once by an instance initializer of an anonymous SparseArray subclass held in a
        // static field, so all dialogs share it. The ed switch maps to LAYERS_VEHICLES_ED and the
        // ce switch maps to LAYERS_VEHICLES_NON_ED.
        put(R.id.layers_switch_vehicles_ed, Settings.Preference.LAYERS_VEHICLES_ED);
        put(R.id.layers_switch_vehicles_ce, Settings.Preference.LAYERS_VEHICLES_NON_ED);
        put(R.id.layers_switch_homearea, Settings.Preference.LAYERS_HOMEAREA);
        put(R.id.layers_switch_gasstations, Settings.Preference.LAYERS_GASSTATIONS);
    }};
}
