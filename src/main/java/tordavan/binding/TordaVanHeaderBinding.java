/*
 * Holds the views of the trip_configuration_header layout: a LinearLayout root with a GardaNia
 * child and a TordaVanView child. Both inflate overloads lead to bind, which finds the two
 * children by id and keeps them in final fields.
 */
package tordavan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.trip.configuration.R;

import rental.tordavan.ui.view.TordaVanView;

import gardania.ui.GardaNia;

public final class TordaVanHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GardaNia gardaNia;

  @NonNull
  public final TordaVanView configurationView;

  private TordaVanHeaderBinding(@NonNull final LinearLayout rootView,
      @NonNull final GardaNia gardaNia,
      @NonNull final TordaVanView configurationView) {
    this.rootView = rootView;
    this.gardaNia = gardaNia;
    this.configurationView = configurationView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TordaVanHeaderBinding inflate(@NonNull final LayoutInflater inflater) {
    // With a null parent no layout parameters are taken from a container, so the root's layout_
    // attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TordaVanHeaderBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.trip_configuration_header, parent, false);
    // Attaching needs a non-null parent; the single-argument overload never reaches this branch
    // because it passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TordaVanHeaderBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.gardaNia;
      final GardaNia gardaNia = ViewBindings.findChildViewById(rootView, id);
      if (gardaNia == null) {
        break missingId;
      }

      id = R.id.configurationView;
      // The lookup is typed by the assignment, so a view with this id but of another class fails
      // with ClassCastException rather than with the missing-view error.
      final TordaVanView configurationView = ViewBindings.findChildViewById(rootView, id);
      if (configurationView == null) {
        break missingId;
      }

      return new TordaVanHeaderBinding((LinearLayout) rootView, gardaNia,
          configurationView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
