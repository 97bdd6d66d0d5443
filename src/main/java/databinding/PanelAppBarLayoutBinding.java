/*
 * Turns the panel app bar views into one object. These views are inflated straight into a given
 * parent rather than under a root of their own. inflate adds the layout's views to parent and then
 * binds parent itself, so the object's root is the caller's container. bind finds the app bar, the
 * extra top view and the toolbar among that container's children, in order, and throws a
 * NullPointerException naming the first missing ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import feature.map.panel.R;

/**
 * ViewBinding for panel_app_bar_layout.xml, whose views merge into the panel's app bar
 * (map.panel.ui.PanelAppBarLayout).
 */
public final class PanelAppBarLayoutBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final View appBar;

  @NonNull
  public final View extraTop;

  @NonNull
  public final Toolbar toolbar;

  private PanelAppBarLayoutBinding(@NonNull ViewGroup rootView, @NonNull View appBar,
      @NonNull View extraTop, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.extraTop = extraTop;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelAppBarLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate with a non-null root attaches the inflated views to parent. That is
    // why bind is given parent and not the view that inflate returns.
    inflater.inflate(R.layout.panel_app_bar_layout, parent);
    return bind(parent);
  }

  /**
   * rootView must be the container the layout was inflated into, because the three views are
   * searched for among its children.
   */
  @NonNull
  public static PanelAppBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.extra_top;
      View extraTop = ViewBindings.findChildViewById(rootView, id);
      if (extraTop == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast only needs the root to be some ViewGroup, since the root is the caller's
      // container and not a view from this layout.
      return new PanelAppBarLayoutBinding((ViewGroup) rootView, appBar, extraTop, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
