/*
 * Holds the views of the trip_summary layout: two text views and a RecyclerView under a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind, which finds the
 * three children by id and keeps them in final fields.
 */
package tordavan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.trip.configuration.R;

public final class TripSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView startText;

  @NonNull
  public final TextView endText;

  @NonNull
  public final RecyclerView stopsList;

  private TripSummaryBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView startText, @NonNull final TextView endText,
      @NonNull final RecyclerView stopsList) {
    this.rootView = rootView;
    this.startText = startText;
    this.endText = endText;
    this.stopsList = stopsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripSummaryBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // At this point parent only provides layout parameters; when attachToParent is true it must be
    // non-null because the view is added to it next.
    final View root = inflater.inflate(R.layout.trip_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripSummaryBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.startText;
      final TextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.endText;
      final TextView endText = ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      // The list is bound last, so a layout missing both endText and stopsList reports endText.
      id = R.id.stopsList;
      final RecyclerView stopsList = ViewBindings.findChildViewById(rootView, id);
      if (stopsList == null) {
        break missingId;
      }

      // Casting to ConstraintLayout fails with ClassCastException if a different root is passed to
      // bind.
      return new TripSummaryBinding((ConstraintLayout) rootView, startText, endText, stopsList);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException carries the resource name, not the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
