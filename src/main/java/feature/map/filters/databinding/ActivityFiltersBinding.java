/*
 * Binds the filters screen layout: a RecyclerView of filters and one apply button under a
 * LinearLayout root. inflate always inflates detached, optionally adds the view to the parent, and
 * hands it to bind. bind checks the two ids with nested ifs rather than a labeled block.
 */
package feature.map.filters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.map.filters.R;

/**
 * Binds R.layout.activity_filters: the filters list and the button that shows the vehicles.
 */
public final class ActivityFiltersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView filtersRecyclerView;

  @NonNull
  public final Button applyButton;

  private ActivityFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView filtersRecyclerView, @NonNull Button applyButton) {
    this.rootView = rootView;
    this.filtersRecyclerView = filtersRecyclerView;
    this.applyButton = applyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static ActivityFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take its XML layout params from parent without being
    // attached yet.
    View root = inflater.inflate(R.layout.activity_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFiltersBinding bind(@NonNull View rootView) {
    // id tracks the last id tried. If filters_recycler_view is missing, it keeps that value. If
    // the list exists but apply_button is missing, id was already switched to apply_button, so the
    // message names the view that failed.
    int id = R.id.filters_recycler_view;
    RecyclerView filtersRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (filtersRecyclerView != null) {
      id = R.id.apply_button;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton != null) {
        return new ActivityFiltersBinding((LinearLayout) rootView, filtersRecyclerView, applyButton);
      }
    }
    // Reached only when one of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
