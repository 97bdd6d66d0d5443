/*
 * Gives typed access to the seven required children of the end_rental layout, whose root must be a
 * ConstraintLayout. These include a ComposeView and a ConstraintLayout Barrier alongside the app's
 * own views. The one-argument inflate forwards to the three-argument form with no parent; that
 * form inflates detached, optionally adds the root to parent, then binds it. bind checks each id
 * in a fixed order and throws a NullPointerException with the resource name of the first missing
 * view, so a successful return means every field is set.
 */
package app.syvefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import feature.rental.end.R;

import gardania.ui.GardaNia;

import trip.end.ui.reconnecting.ReconnectingGardaNia;
import trip.end.ui.views.SyveFenControlView;
import trip.end.ui.views.SyveFenCriteriaView;

import view.StatusBarToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SyveFenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final SyveFenControlView controlView;

  @NonNull
  public final SyveFenCriteriaView criteriaView;

  @NonNull
  public final ReconnectingGardaNia reconnectingMessage;

  @NonNull
  public final GardaNia gardaNia;

  @NonNull
  public final StatusBarToolbar statusBarToolbar;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ComposeView composeView;

  private SyveFenBinding(@NonNull ConstraintLayout rootLayoutView,
      @NonNull SyveFenControlView controlView, @NonNull SyveFenCriteriaView criteriaView,
      @NonNull ReconnectingGardaNia reconnectingMessage,
      @NonNull GardaNia gardaNia, @NonNull StatusBarToolbar statusBarToolbar,
      @NonNull Barrier barrier, @NonNull ComposeView composeView) {
    this.rootLayout = rootLayoutView;
    this.controlView = controlView;
    this.criteriaView = criteriaView;
    this.reconnectingMessage = reconnectingMessage;
    this.gardaNia = gardaNia;
    this.statusBarToolbar = statusBarToolbar;
    this.barrier = barrier;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SyveFenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // id is updated before every lookup so that, after any break, it names exactly the view that
    // was not found. A view with the wrong class instead fails its assignment with a
    // ClassCastException.
    missingId: {
      id = R.id.end_rental_control_view;
      SyveFenControlView controlView = ViewBindings.findChildViewById(rootView, id);
      if (controlView == null) {
        break missingId;
      }

      id = R.id.end_rental_criteria_view;
      SyveFenCriteriaView criteriaView = ViewBindings.findChildViewById(rootView, id);
      if (criteriaView == null) {
        break missingId;
      }

      id = R.id.reconnecting_sticky_message;
      ReconnectingGardaNia reconnectingMessage = ViewBindings.findChildViewById(rootView, id);
      if (reconnectingMessage == null) {
        break missingId;
      }

      id = R.id.sticky_message;
      GardaNia gardaNia = ViewBindings.findChildViewById(rootView, id);
      if (gardaNia == null) {
        break missingId;
      }

      id = R.id.status_bar_toolbar;
      StatusBarToolbar statusBarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (statusBarToolbar == null) {
        break missingId;
      }

      // Barrier is a ConstraintLayout helper, but it is itself a View with an id, so the same
      // lookup finds it and its absence fails the bind like any other child.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      return new SyveFenBinding((ConstraintLayout) rootView, controlView, criteriaView,
          reconnectingMessage, gardaNia, statusBarToolbar, barrier, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SyveFenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from its XML attributes until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyveFenBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the new root as the return value; attachToParent true with a null parent
    // would throw at addView.
    View root = inflater.inflate(R.layout.end_rental, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
