/*
 * Turns the rental station details layout into one object with typed references to its views. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up seven required
 * child views by ID in a fixed order and wraps them, together with the root, in an object whose
 * fields cannot be changed. Every instance comes from bind, so every field of an instance refers
 * to a real view. If a view is absent, bind stops at the first missing ID and throws a
 * NullPointerException naming it, so a layout that drops or renames a view fails here and not at a
 * later use.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.map.panel.R;
import view.RoundTripConditionView;

/**
 * Binds R.layout.activity_rental_station_details: a rental station's address and location details,
 * its maps link, its two conditions (name and location) and its name below, with the toolbar.
 */
public final class ActivityRentalStationDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView headerSubtitle;

  @NonNull
  public final ImageView stationLocationIcon;

  @NonNull
  public final RoundTripConditionView firstCondition;

  @NonNull
  public final RoundTripConditionView secondCondition;

  @NonNull
  public final TextView footerTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, and only after every lookup has found its view, so no argument is null
   * here.
   */
  private ActivityRentalStationDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView headerTitle, @NonNull TextView headerSubtitle, @NonNull ImageView stationLocationIcon, @NonNull RoundTripConditionView firstCondition, @NonNull RoundTripConditionView secondCondition, @NonNull TextView footerTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
    this.headerSubtitle = headerSubtitle;
    this.stationLocationIcon = stationLocationIcon;
    this.firstCondition = firstCondition;
    this.secondCondition = secondCondition;
    this.footerTitle = footerTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRentalStationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root's layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRentalStationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout parameters that suit
    // parent, while the check below decides whether to attach. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_rental_station_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRentalStationDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the ID that was not found.
      // For example, if header_title is found but header_subtitle is absent, id is left at
      // R.id.header_subtitle, the message names that resource, and the five later views are never
      // searched.
      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }
      id = R.id.header_subtitle;
      TextView headerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (headerSubtitle == null) {
        break missingId;
      }
      id = R.id.station_location_icon;
      ImageView stationLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (stationLocationIcon == null) {
        break missingId;
      }
      id = R.id.first_condition;
      RoundTripConditionView firstCondition = ViewBindings.findChildViewById(rootView, id);
      if (firstCondition == null) {
        break missingId;
      }
      id = R.id.second_condition;
      RoundTripConditionView secondCondition = ViewBindings.findChildViewById(rootView, id);
      if (secondCondition == null) {
        break missingId;
      }
      id = R.id.footer_title;
      TextView footerTitle = ViewBindings.findChildViewById(rootView, id);
      if (footerTitle == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout; a root of any other type throws
      // ClassCastException.
      return new ActivityRentalStationDetailsBinding((LinearLayout) rootView, headerTitle, headerSubtitle, stationLocationIcon, firstCondition, secondCondition, footerTitle, toolbar);
    }
    // Reached only through a break. The label and this local share a name but live in separate
    // Java namespaces, so they do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
