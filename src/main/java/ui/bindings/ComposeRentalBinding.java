/*
 * Binds the compose_rental layout, exposing its two ComposeView hosts, a FrameLayout and the
 * RentalActionsView as typed fields. inflate creates the root with the parent's layout params,
 * attaches it only on request, and hands it to bind. bind looks up each child by id in a fixed
 * order and constructs the binding only after all four lookups succeed. A missing child ends bind
 * with an exception naming it.
 */
package ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.views.R;

import trip.actions.ui.RentalActionsView;

/**
 * ViewBinding for a layout with compose views and the rental actions.
 */
public final class ComposeRentalBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView messageView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final RentalActionsView actionsView;

  private ComposeRentalBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ComposeView messageView,
      @NonNull FrameLayout frameLayout,
      @NonNull ComposeView composeView,
      @NonNull RentalActionsView actionsView) {
    this.rootView = rootView;
    this.messageView = messageView;
    this.frameLayout = frameLayout;
    this.composeView = composeView;
    this.actionsView = actionsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeRentalBinding inflate(
      @NonNull LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to the branch below so that the inflater returns the layout's own root,
    // which bind needs. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.compose_rental, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeRentalBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    missingId: {
      // The order of these four steps decides which id is reported when several children are
      // absent. For example, with both the frame and the actions view missing, only
      // compose_rental_frame is named, because the lookups stop there.
      id = R.id.compose_rental_message;
      ComposeView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.compose_rental_frame;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.compose_rental_compose;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.compose_rental_actions;
      RentalActionsView actionsView = ViewBindings.findChildViewById(rootView, id);
      if (actionsView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups, so a root of another
      // type fails with ClassCastException only when every child was found.
      return new ComposeRentalBinding((ConstraintLayout) rootView, messageView, frameLayout, composeView, actionsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
