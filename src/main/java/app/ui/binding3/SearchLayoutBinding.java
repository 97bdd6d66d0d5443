/*
 * View binding for the search screen layout, rooted in a CoordinatorLayout. inflate builds the
 * layout, and bind resolves ten child views by id, one of which is an included layout wrapped in
 * its own ProgressBarBinding. Lookups run in a fixed order and stop at the first missing view, so
 * when several are missing the exception names only the one looked up first. The binding keeps the
 * views it found; it adds nothing to the hierarchy.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import feature.search.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gardania.ui.GardaNia;

import ui.binding.ProgressBarBinding;

public final class SearchLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final Button button;

  /**
   * Holds the nested binding of the included layout, not the view itself; reach its children
   * through this binding.
   */
  @NonNull
  public final ProgressBarBinding emptyState;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final GardaNia gardaNia;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout topContainer;

  private SearchLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout bottomContainer,
      @NonNull Button button, @NonNull ProgressBarBinding emptyState,
      @NonNull FrameLayout frameContainer, @NonNull ImageView imageView,
      @NonNull RecyclerView resultList, @NonNull GardaNia gardaNia,
      @NonNull TextView titleView, @NonNull ConstraintLayout topContainer) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomContainer = bottomContainer;
    this.button = button;
    this.emptyState = emptyState;
    this.frameContainer = frameContainer;
    this.imageView = imageView;
    this.resultList = resultList;
    this.gardaNia = gardaNia;
    this.titleView = titleView;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which is attached by hand
    // below.
    View root = inflater.inflate(R.layout.search_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is updated before each lookup so the error below names the view that failed.
    missingId: {
      id = R.id.search_title_text;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.header;
      // The app bar is found under the id header.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.top_container;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.empty_state;
      // Looked up as a plain View because it is the root of an included layout.
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // The emptyState field stores this wrapper, so the included layout's views are reached
      // through ProgressBarBinding.
      ProgressBarBinding binding_emptyState = ProgressBarBinding.bind(emptyState);

      id = R.id.result_list;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.sticky_message;
      // The GardaNia view is found under the id sticky_message.
      GardaNia gardaNia = ViewBindings.findChildViewById(rootView, id);
      if (gardaNia == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout or the cast throws; arguments follow the
      // constructor's order, not the lookup order.
      return new SearchLayoutBinding((CoordinatorLayout) rootView, appBarLayout, bottomContainer,
          button, binding_emptyState, frameContainer, imageView, resultList, gardaNia,
          titleView, topContainer);
    }
    // Reached only through a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
