/*
 * Binds the recycler_list layout, a FrameLayout root holding two RecyclerViews. inflate creates
 * the view tree and hands it to bind, which looks up both children by ID and throws if either is
 * absent, so a returned binding always has both fields set.
 */
package tordavan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.trip.configuration.R;

/**
 * {@link ViewBinding} for {@code R.layout.recycler_list}
 */
public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RecyclerView loading;

  private RecyclerListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list,
      @NonNull RecyclerView loading) {
    this.rootView = rootView;
    this.list = list;
    this.loading = loading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take the parent's layout params;
    // parent must be non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.recycler_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID tried last, so a break reports the first view not found: if
    // first_list exists but second_list does not, the message names second_list.
    missingId: {
      id = R.id.first_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.second_list;
      RecyclerView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      return new RecyclerListBinding((FrameLayout) rootView, list, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
