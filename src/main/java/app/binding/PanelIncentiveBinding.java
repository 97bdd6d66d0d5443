/*
 * Binds the panel_incentive layout: inflate builds the view tree and bind finds three text views,
 * a LinearLayout container and a VehicleIncentiveTooltipTriangle under the ConstraintLayout root.
 * The lookups run in a fixed order, and the first one that returns null ends binding with a
 * NullPointerException naming that ID. A returned holder therefore has all five children set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.map.panel.R;

import map.panel.ui.vehicle.VehicleIncentiveTooltipTriangle;

public final class PanelIncentiveBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final LinearLayout infoContainer;

    /**
     * The cast in bind needs the element at incentive_tooltip_triangle to be a
     * VehicleIncentiveTooltipTriangle; a different class fails with ClassCastException instead of
     * the missing-view message.
     */
    @NonNull
    public final VehicleIncentiveTooltipTriangle tooltipTriangle;

    private PanelIncentiveBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull LinearLayout linearLayout, @NonNull VehicleIncentiveTooltipTriangle vehicleIncentiveTooltipTriangle) {
        this.rootLayout = constraintLayout;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.infoContainer = linearLayout;
        this.tooltipTriangle = vehicleIncentiveTooltipTriangle;
    }

    @NonNull
    public static PanelIncentiveBinding bind(@NonNull View view) {
        // i is updated before each search, so it always names the current lookup; if only
        // incentive_info_container is absent, the exception reports that ID and none of the
        // others.
        int i = R.id.incentive_first_text;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.incentive_second_text;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                i = R.id.incentive_third_text;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView3 != null) {
                    i = R.id.incentive_info_container;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (linearLayout != null) {
                        i = R.id.incentive_tooltip_triangle;
                        VehicleIncentiveTooltipTriangle vehicleIncentiveTooltipTriangle = (VehicleIncentiveTooltipTriangle) ViewBindings.findChildViewById(view, i);
                        if (vehicleIncentiveTooltipTriangle != null) {
                            // The root is cast here only after all five children are found, so a
                            // root of another type surfaces as ClassCastException at this point.
                            return new PanelIncentiveBinding((ConstraintLayout) view, textView, textView2, textView3, linearLayout, vehicleIncentiveTooltipTriangle);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static PanelIncentiveBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false returns the panel's own root, which bind expects. When
        // z is true, viewGroup must be non-null, since addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.panel_incentive, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
