/*
 * Holds the views of the trip_configuration_sheet layout under a ConstraintLayout root: a
 * RecyclerView, a Button, a FrameLayout and an included layout that is exposed as its own
 * ToolbarBinding2 rather than as a view. Inflation leads to bind, which finds each child by id in
 * turn and builds the nested binding from the included view before looking up the container.
 */
package tordavan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding2.ToolbarBinding2;

import feature.trip.configuration.R;

public final class TordaVanSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Button button;

  /**
   * Holds the nested binding, so callers reach the included views through it; the included root
   * view itself is not kept.
   */
  @NonNull
  public final ToolbarBinding2 includedLayout;

  @NonNull
  public final FrameLayout container;

  private TordaVanSheetBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final RecyclerView list, @NonNull final Button button,
      @NonNull final ToolbarBinding2 includedLayout, @NonNull final FrameLayout container) {
    this.rootView = rootView;
    this.list = list;
    this.button = button;
    this.includedLayout = includedLayout;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TordaVanSheetBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TordaVanSheetBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.trip_configuration_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TordaVanSheetBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.list;
      final RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.button;
      final Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.includedLayout;
      final View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // Any exception thrown inside ToolbarBinding2.bind leaves this method directly rather than
      // through missingId, so it does not produce the message below.
      final ToolbarBinding2 binding2 = ToolbarBinding2.bind(includedLayout);

      // Checked after the included layout, so if both are missing the message names
      // includedLayout.
      id = R.id.container;
      final FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new TordaVanSheetBinding((ConstraintLayout) rootView, list, button, binding2,
          container);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
