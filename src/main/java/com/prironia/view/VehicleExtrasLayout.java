/*
 * Horizontal row for a vehicle: a title TextView in a glyph typeface followed by one icon per
 * VehicleAttrs value that matches the vehicle, with SMARTPHONE_ONLY left out. Each setVehicle call
 * rebuilds the row around the same title instance, then gives the title the qm drawable when no
 * icon was added. Icon taps pass the icon's VehicleAttrs to the listener.
 */
package com.prironia.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.model.Vehicle;
import com.prironia.model.VehicleAttrs;
import com.prironia.view.panel.VehiclePanelDetailView$OnIconClickListener;

import f.a.a.a.a_2;

@Deprecated
public class VehicleExtrasLayout extends LinearLayout {
    private int iconPadding;
    private TextView title;
    private VehiclePanelDetailView$OnIconClickListener onIconClickListener;

    public VehicleExtrasLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);

        // Left padding on every icon, spacing it from the title or from the icon before it.
        iconPadding = getContext().getResources().getDimensionPixelSize(R.dimen.spacing_base);
        setupTitle(context, attrs);
    }

    public void setOnIconClickListener(VehiclePanelDetailView$OnIconClickListener listener) {
        this.onIconClickListener = listener;
    }

    public void setVehicle(Vehicle vehicle) {
        resetView();
        // Icons follow the declaration order of VehicleAttrs.values().
        for (VehicleAttrs vehicleAttrs : VehicleAttrs.values())
            if (VehicleAttrs.SMARTPHONE_ONLY != vehicleAttrs && vehicleAttrs.matches(vehicle.attrs)) {
                addIcon(vehicleAttrs);
            }
        updateTitle();
    }

    private void setupTitle(Context context, AttributeSet attrs) {
        // The layout's own XML attributes are passed on, so they style the title as well.
        title = new TextView(context, attrs);
        title.setPadding(0, 0, 0, 0);

        // Glyph font is only applied outside of edit mode
        if (!isInEditMode()) {
            Typeface glyphs = Typeface.createFromAsset(getContext().getAssets(), a_2.a().b());
            title.setTypeface(glyphs);
        }
    }

    private void updateTitle() {
        // A count of 1 means only the title remains, so nothing matched; two matches give 3
        // children and clear the drawable.
        if (getChildCount() == 1)
            title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.qm, 0);
        else
            title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    private void resetView() {
        // The title is re-added first so it always sits before the icons.
        removeAllViews();
        addView(title, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private ImageView createImageView(VehicleAttrs vehicleAttrs) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(vehicleAttrs.getDrawable(getContext()));
        imageView.setPadding(iconPadding, 0, 0, 0);
        return imageView;
    }

    private void addIcon(VehicleAttrs vehicleAttrs) {
        final ImageView imageView = createImageView(vehicleAttrs);
        imageView.setTag(vehicleAttrs);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set after setVehicle; with none
                // set, taps do nothing.
                if (onIconClickListener != null) {
                    onIconClickListener.onIconClick((VehicleAttrs) imageView.getTag());
                }
            }
        });
        addView(imageView);
    }
}
