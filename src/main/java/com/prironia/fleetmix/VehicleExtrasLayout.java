/*
 * Horizontal row that shows one vehicle as a padded group holding its brand icon and name,
 * followed by one icon for each vehicle attribute. setVehicle clears the row and then rebuilds it,
 * so it can be called again with a different vehicle. Each icon is tagged with the series or
 * attribute it shows, so a listener can read that value back from the view.
 */
package com.prironia.fleetmix;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.prironia.R;
import com.prironia.vehicle.VehicleNameFormatter;
import com.prironia.model.Vehicle;
import com.prironia.model.VehicleAttrs;

public class VehicleExtrasLayout extends LinearLayout {

    private final Context context;

    public VehicleExtrasLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
    }

    public void setVehicle(Vehicle vehicle) {
        // Removing the old children first keeps repeated calls from stacking rows of icons.
        resetView();

        // The type group is added before the attributes, so it is always the leftmost child.
        addType(vehicle);
        displayAttributesAsExtras(vehicle);

        requestLayout();
    }

    private void addType(Vehicle vehicle) {
        LinearLayout rippleContainer = createRippleContainer();

        addTypeIcon(rippleContainer, vehicle);
        addTypeTitle(rippleContainer, vehicle);

        addView(rippleContainer);
    }

    private void addTypeIcon(ViewGroup rippleContainer, Vehicle vehicle) {
        // Tagged with the build series so the series can be read back from the icon view.
        ImageView imageView = createImageView(ContextCompat.getDrawable(getContext(), vehicle.buildSeries.brand.iconDrawableResId));
        imageView.setTag(vehicle.buildSeries);
        rippleContainer.addView(imageView);
    }

    private void addTypeTitle(ViewGroup rippleContainer, Vehicle vehicle) {
        TextView title = new TextView(getContext());
        // Deeplink vehicles show a formatted name in one colour, and all others show the series
        // name resource in another colour.
        if (vehicle.isDeeplinkDriveNow()) {
            title.setText(VehicleNameFormatter.format(context, vehicle));
        } else {
            title.setText(vehicle.buildSeries.vehicleNameStringId);
        }
        int color = vehicle.isDeeplinkDriveNow() ? R.color.dn_blue : R.color.premium_blue;
        title.setTextColor(ContextCompat.getColor(getContext(), color));
        // The size is given in pixels because getDimension already resolves the resource to
        // pixels.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.body));
        rippleContainer.addView(title);
    }

    private void addVehicleAttributeIcon(VehicleAttrs vehicleAttrs) {
        ImageView imageView = createImageView(vehicleAttrs.getDrawable(getContext()));
        imageView.setTag(vehicleAttrs);
        addView(imageView);
    }

    private ImageView createImageView(Drawable drawable) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(drawable);
        return imageView;
    }

    private LinearLayout createRippleContainer() {
        LinearLayout rippleContainer = new LinearLayout(context);
        rippleContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rippleContainer.setOrientation(HORIZONTAL);
        rippleContainer.setGravity(Gravity.CENTER_VERTICAL);
        // Only the right side is padded, which spaces the type group from the attribute icons that
        // follow it.
        rippleContainer.setPadding(0, 0, getResources().getDimensionPixelOffset(R.dimen.space_tiny), 0);
        return rippleContainer;
    }

    /**
     * Icons appear in the iteration order of vehicle.attributes, and an empty collection adds
     * none.
     */
    private void displayAttributesAsExtras(Vehicle vehicle) {
        for (VehicleAttrs vehicleAttrs : vehicle.attributes) {
            addVehicleAttributeIcon(vehicleAttrs);
        }
    }

    private void resetView() {
        removeAllViews();
    }
}
