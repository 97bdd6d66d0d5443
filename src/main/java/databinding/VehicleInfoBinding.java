/*
 * Binds the rented vehicle info layout, giving typed access to the vehicle name, number plate, car
 * image and action text views. inflate creates the layout, attaches it to parent only on request
 * and builds the binding straight from the inflated root. The constructor then looks up all four
 * views by id under that root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import feature.views.R;

/**
 * ViewBinding for the rented vehicle's info (trip/ui/VehicleInfoView.kt): its name, plate, image and
 * support action.
 */
public final class VehicleInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView vehicleName;

  @NonNull
  public final TextView numberPlate;

  @NonNull
  public final ImageView carImage;

  @NonNull
  public final TextView actionText;

  private VehicleInfoBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.vehicleName = rootView.findViewById(R.id.rented_vehicle_name);
    this.numberPlate = rootView.findViewById(R.id.rented_vehicle_number_plate);
    this.carImage = rootView.findViewById(R.id.rented_vehicle_car_image);
    this.actionText = rootView.findViewById(R.id.rented_vehicle_action_text);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is @Nullable, but addView uses it when attachToParent is true, so it must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.rented_vehicle_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new VehicleInfoBinding(root);
  }
}
