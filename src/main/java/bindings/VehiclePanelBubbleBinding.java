/*
 * Holds typed references to the vehicle_panel_bubble layout: a LinearLayout root with a left
 * container frame, main, secondary and bottom texts, two ShimmerLayout views, an icons wrapper and
 * a close icon. inflate creates the tree under parent without attaching it, adds it when asked,
 * and then binds it. bind requires all eight views and throws with the name of the first one
 * missing. The layout and ids come from core.views.R.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import core.views.R;
import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * ViewBinding for vehicle_panel_bubble.xml.
 */
public final class VehiclePanelBubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout leftViewContainer;

  @NonNull
  public final TextView mainTextView;

  @NonNull
  public final TextView secondaryTextView;

  /**
   * The two ShimmerLayout views come from the io.supercharge shimmer library and are bound next to
   * the texts; bind treats them as required like every other view.
   */
  @NonNull
  public final ShimmerLayout topTextShimmering;

  @NonNull
  public final TextView bottomTextView;

  @NonNull
  public final ShimmerLayout bottomTextShimmering;

  @NonNull
  public final LinearLayout bottomIconsWrapper;

  @NonNull
  public final ImageView closeIcon;

  private VehiclePanelBubbleBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout leftViewContainer,
      @NonNull TextView mainTextView,
      @NonNull TextView secondaryTextView,
      @NonNull ShimmerLayout topTextShimmering,
      @NonNull TextView bottomTextView,
      @NonNull ShimmerLayout bottomTextShimmering,
      @NonNull LinearLayout bottomIconsWrapper,
      @NonNull ImageView closeIcon) {
    this.rootView = rootView;
    this.leftViewContainer = leftViewContainer;
    this.mainTextView = mainTextView;
    this.secondaryTextView = secondaryTextView;
    this.topTextShimmering = topTextShimmering;
    this.bottomTextView = bottomTextView;
    this.bottomTextShimmering = bottomTextShimmering;
    this.bottomIconsWrapper = bottomIconsWrapper;
    this.closeIcon = closeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehiclePanelBubbleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params generated by parent,
    // so its layout_ sizes hold once it is added below or by the caller.
    View root = inflater.inflate(R.layout.vehicle_panel_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehiclePanelBubbleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, and the first null breaks with id set to that view; a layout
    // missing top_text_shimmering reports it even if later views are missing too.
    missingId: {
      id = R.id.left_view_container;
      FrameLayout leftViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftViewContainer == null) {
        break missingId;
      }

      id = R.id.main_text_view;
      TextView mainTextView = ViewBindings.findChildViewById(rootView, id);
      if (mainTextView == null) {
        break missingId;
      }

      id = R.id.secondary_text_view;
      TextView secondaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextView == null) {
        break missingId;
      }

      id = R.id.top_text_shimmering;
      ShimmerLayout topTextShimmering = ViewBindings.findChildViewById(rootView, id);
      if (topTextShimmering == null) {
        break missingId;
      }

      id = R.id.bottom_text_view;
      TextView bottomTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottomTextView == null) {
        break missingId;
      }

      id = R.id.bottom_text_shimmering;
      ShimmerLayout bottomTextShimmering = ViewBindings.findChildViewById(rootView, id);
      if (bottomTextShimmering == null) {
        break missingId;
      }

      id = R.id.bottom_icons_wrapper;
      LinearLayout bottomIconsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bottomIconsWrapper == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout; having the views present is not enough to
      // pass this cast.
      return new VehiclePanelBubbleBinding((LinearLayout) rootView, leftViewContainer, mainTextView, secondaryTextView, topTextShimmering, bottomTextView, bottomTextShimmering, bottomIconsWrapper, closeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
