/*
 * Wraps the fuel_level_selector layout, whose root view is itself the RangeSeekBar. bind therefore
 * does no child lookup and cannot report a missing id.
 */
package feature.map.filters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaygoo.widget.RangeSeekBar;

import feature.map.filters.R;

/**
 * Binds R.layout.fuel_level_selector, whose root is the fuel level range bar.
 */
public final class FuelLevelSelectorBinding implements ViewBinding {
  @NonNull
  private final RangeSeekBar rootView;

  /**
   * The same object as rootView: both fields point at the inflated root.
   */
  @NonNull
  public final RangeSeekBar fuelLevelSeekBar;

  private FuelLevelSelectorBinding(@NonNull RangeSeekBar rootView,
      @NonNull RangeSeekBar fuelLevelSeekBar) {
    this.rootView = rootView;
    this.fuelLevelSeekBar = fuelLevelSeekBar;
  }

  @Override
  @NonNull
  public RangeSeekBar getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate form here. parent must be non-null when attachToParent is true, since
   * the view is added to it afterwards.
   */
  @NonNull
  public static FuelLevelSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fuel_level_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuelLevelSelectorBinding bind(@NonNull View rootView) {
    // The cast is the only check: a root that is not a RangeSeekBar throws ClassCastException
    // here.
    RangeSeekBar fuelLevelSeekBar = (RangeSeekBar) rootView;
    return new FuelLevelSelectorBinding(fuelLevelSeekBar, fuelLevelSeekBar);
  }
}
