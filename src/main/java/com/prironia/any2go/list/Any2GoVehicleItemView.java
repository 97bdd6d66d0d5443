/*
 * A list row that inflates its own layout into itself and shows a vehicle's number plate, address
 * and formatted distance. update fills the three text views and remembers the vehicle, which
 * getVehicle hands back to callers.
 */
package com.prironia.any2go.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.any2go.api.dto.Any2GoVehicle;
import com.prironia.utils.DistanceUtils;

public class Any2GoVehicleItemView extends RelativeLayout {

  private final TextView numberPlate;
  private final TextView address;
  private final TextView distance;

  private Any2GoVehicle vehicle;

  public Any2GoVehicleItemView(Context context) {
    super(context);

    int paddingStart = getResources().getDimensionPixelSize(R.dimen.space_small);
    int padding = getResources().getDimensionPixelSize(R.dimen.space_small);
    setPadding(paddingStart, padding, padding, padding);
    // Fills the parent's width and wraps its content height; the layout is then inflated with this
    // view as root, so the lookups below find its children.
    setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    LayoutInflater.from(context).inflate(R.layout.view_any2go_vehicle_item, this, true);

    this.numberPlate = (TextView) this.findViewById(R.id.number_plate);
    this.address = (TextView) this.findViewById(R.id.address);
    this.distance = (TextView) this.findViewById(R.id.time_distance);
  }

  public void update(final Any2GoVehicle vehicle) {
    // A null vehicle is ignored, leaving the previous texts and vehicle in place; before the first
    // non-null update, getVehicle returns null.
    if (vehicle != null) {
      this.vehicle = vehicle;
      this.numberPlate.setText(vehicle.numberplate);
      this.address.setText(vehicle.address);
      this.distance.setText(DistanceUtils.formatDistance(getContext(), vehicle.distanceToUser));
    }
  }

  public Any2GoVehicle getVehicle() {
    return vehicle;
  }
}
