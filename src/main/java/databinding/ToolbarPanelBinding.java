/*
 * Binds the toolbar panel layout, exposing its navigation icon row as a LinearLayout and the
 * ninja_slice view as a plain View, with the root held as a ViewGroup. inflate creates the layout
 * and adds it to parent only on request. bind checks navigation_icons first, then ninja_slice, and
 * throws a NullPointerException naming the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import feature.views.R;

/**
 * ViewBinding for toolbar_panel.xml.
 */
public final class ToolbarPanelBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final LinearLayout navigationIcons;

  @NonNull
  public final View ninjaSlice;

  private ToolbarPanelBinding(@NonNull ViewGroup rootView,
      @NonNull LinearLayout navigationIcons,
      @NonNull View ninjaSlice) {
    this.rootView = rootView;
    this.navigationIcons = navigationIcons;
    this.ninjaSlice = ninjaSlice;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarPanelBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_panel, parent, false);
    // parent is only touched here, so it may be null when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarPanelBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw with id still set to the id just tried.
    missingId: {
      id = R.id.navigation_icons;
      LinearLayout navigationIcons = ViewBindings.findChildViewById(rootView, id);
      if (navigationIcons == null) {
        break missingId;
      }

      id = R.id.ninja_slice;
      View ninjaSlice = ViewBindings.findChildViewById(rootView, id);
      if (ninjaSlice == null) {
        break missingId;
      }

      return new ToolbarPanelBinding((ViewGroup) rootView, navigationIcons, ninjaSlice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
