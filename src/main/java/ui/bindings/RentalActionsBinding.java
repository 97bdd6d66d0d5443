/*
 * Binds the rental_actions layout, a LinearLayout root holding a content layout, six
 * RentalActionButton instances, a problems view, a confirmation slider, a status layout, a message
 * view and an engine unlock view. inflate creates that root with the parent's layout params,
 * attaches it only when asked, and passes it to bind. bind resolves all twelve children by id one
 * after another and builds the binding only if every lookup succeeds. The constructor just copies
 * these views into final fields, so the binding works on the same views that the layout holds.
 */
package ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.views.R;

import trip.actions.ui.RentalActionButton;
import trip.end.ui.views.SyveFenProblemsView;
import trip.safety.ui.UnlockEngineView;
import trip.ui.peldeDexMessages.PeldeDexMessageView;

import view.ConfirmationSlider;

/**
 * ViewBinding for a layout with all the buttons related to a rental.
 */
public final class RentalActionsBinding implements ViewBinding {

  /**
   * Kept separate from contentLayout: the root is the LinearLayout passed to bind, while
   * contentLayout is a child found under its own id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * One of six fields of the same RentalActionButton type. Each is bound to a distinct id, so they
   * can be told apart only by field name, not by type.
   */
  @NonNull
  public final RentalActionButton primaryButton;

  @NonNull
  public final SyveFenProblemsView problemsView;

  @NonNull
  public final ConfirmationSlider confirmationSlider;

  @NonNull
  public final RentalActionButton secondaryButton;

  @NonNull
  public final RentalActionButton tertiaryButton;

  @NonNull
  public final RentalActionButton quaternaryButton;

  @NonNull
  public final RelativeLayout statusLayout;

  @NonNull
  public final PeldeDexMessageView messageView;

  @NonNull
  public final RentalActionButton unlockButton;

  @NonNull
  public final UnlockEngineView unlockEngineView;

  @NonNull
  public final RentalActionButton extraButton;

  /**
   * The parameters follow the lookup order in bind. Because six of them share one type, swapping
   * two button arguments would still compile and bind the wrong views.
   */
  private RentalActionsBinding(
      @NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout,
      @NonNull RentalActionButton primaryButton,
      @NonNull SyveFenProblemsView problemsView,
      @NonNull ConfirmationSlider confirmationSlider,
      @NonNull RentalActionButton secondaryButton,
      @NonNull RentalActionButton tertiaryButton,
      @NonNull RentalActionButton quaternaryButton,
      @NonNull RelativeLayout statusLayout,
      @NonNull PeldeDexMessageView messageView,
      @NonNull RentalActionButton unlockButton,
      @NonNull UnlockEngineView unlockEngineView,
      @NonNull RentalActionButton extraButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.primaryButton = primaryButton;
    this.problemsView = problemsView;
    this.confirmationSlider = confirmationSlider;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.quaternaryButton = quaternaryButton;
    this.statusLayout = statusLayout;
    this.messageView = messageView;
    this.unlockButton = unlockButton;
    this.unlockEngineView = unlockEngineView;
    this.extraButton = extraButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentalActionsBinding inflate(
      @NonNull LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attaching off lets the inflater give the root layout params from the
    // parent while bind still receives the root itself. When attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.rental_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentalActionsBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    missingId: {
      // Example: if every child through the status layout exists but the message view is missing,
      // the break leaves id at rental_actions_message. The exception names that id, and none of
      // the later lookups run.
      id = R.id.rental_actions_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rental_actions_primary_button;
      RentalActionButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.rental_actions_problems;
      SyveFenProblemsView problemsView = ViewBindings.findChildViewById(rootView, id);
      if (problemsView == null) {
        break missingId;
      }

      id = R.id.rental_actions_confirmation_slider;
      ConfirmationSlider confirmationSlider = ViewBindings.findChildViewById(rootView, id);
      if (confirmationSlider == null) {
        break missingId;
      }

      id = R.id.rental_actions_secondary_button;
      RentalActionButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.rental_actions_tertiary_button;
      RentalActionButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = R.id.rental_actions_quaternary_button;
      RentalActionButton quaternaryButton = ViewBindings.findChildViewById(rootView, id);
      if (quaternaryButton == null) {
        break missingId;
      }

      id = R.id.rental_actions_status;
      RelativeLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.rental_actions_message;
      PeldeDexMessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // The unlock button and the unlock engine view are looked up under separate ids, so each can
      // be missing on its own and is reported by its own id.
      id = R.id.rental_actions_unlock_button;
      RentalActionButton unlockButton = ViewBindings.findChildViewById(rootView, id);
      if (unlockButton == null) {
        break missingId;
      }

      id = R.id.rental_actions_unlock_engine;
      UnlockEngineView unlockEngineView = ViewBindings.findChildViewById(rootView, id);
      if (unlockEngineView == null) {
        break missingId;
      }

      id = R.id.rental_actions_extra_button;
      RentalActionButton extraButton = ViewBindings.findChildViewById(rootView, id);
      if (extraButton == null) {
        break missingId;
      }

      // All twelve children are non-null at this point; the remaining failure is a
      // ClassCastException if the root is not a LinearLayout.
      return new RentalActionsBinding((LinearLayout) rootView, contentLayout, primaryButton, problemsView, confirmationSlider, secondaryButton, tertiaryButton, quaternaryButton, statusLayout, messageView, unlockButton, unlockEngineView, extraButton);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
