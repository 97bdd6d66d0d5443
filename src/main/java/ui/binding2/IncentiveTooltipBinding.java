/*
 * Wraps an inflated incentive tooltip layout and exposes its five child views as final fields, so
 * callers avoid repeated id lookups. bind walks the ids in a fixed order and stops at the first
 * view it cannot find, throwing a NullPointerException that names it. inflate places the views
 * inside the parent and binds that parent, so the root held here is the caller's container rather
 * than a new view.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.map.vehiclepanel.R;

import map.panel.ui.vehicle.VehicleIncentiveTooltipTriangle;

public final class IncentiveTooltipBinding implements ViewBinding {
  /**
   * Kept as a plain View because the root is whatever view was passed to bind, and no cast is
   * applied to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ConstraintLayout tooltipLayout;

  @NonNull
  public final VehicleIncentiveTooltipTriangle tooltipTriangle;

  private IncentiveTooltipBinding(@NonNull View rootView, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull TextView messageText,
      @NonNull ConstraintLayout tooltipLayout,
      @NonNull VehicleIncentiveTooltipTriangle tooltipTriangle) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.messageText = messageText;
    this.tooltipLayout = tooltipLayout;
    this.tooltipTriangle = tooltipTriangle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncentiveTooltipBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the failure path after the block can still read the
    // last id tried.
    int id;
    // Leaving this block early means the view with the current id was not found.
    missingId: {
      id = R.id.tooltip_left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.tooltip_right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.tooltip_message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tooltip_layout;
      ConstraintLayout tooltipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tooltipLayout == null) {
        break missingId;
      }

      id = R.id.tooltip_triangle;
      VehicleIncentiveTooltipTriangle tooltipTriangle = ViewBindings.findChildViewById(rootView, id);
      if (tooltipTriangle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, so every field of the binding is
      // set.
      return new IncentiveTooltipBinding(rootView, leftIcon, rightIcon, messageText, tooltipLayout,
          tooltipTriangle);
    }
    // Example: if both icons are found but the message text is not, id still holds the message
    // text id here, and the exception message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The views are inflated straight into the parent, which then serves as the root.
  @NonNull
  public static IncentiveTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here, before any inflation, because the views need a container to be
    // placed into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.incentive_tooltip, parent);
    // Because the parent is bound, the lookups cover every child of the parent, not only the views
    // just inflated.
    return bind(parent);
  }
}
