/*
 * Gives typed access to the views of the button_card layout, whose root must be a CardView.
 * inflate builds the layout without attaching it, adds it to the parent by hand when asked, and
 * hands the root to bind. bind looks up three required children in a fixed order. It fails with a
 * NullPointerException that names the first missing id.
 */
package app.syvefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import feature.rental.end.R;

import view.ButtonWithLoading;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootCard;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ButtonWithLoading loadingButton;

  @NonNull
  public final TextView label;

  private ButtonCardBinding(@NonNull CardView rootCardView, @NonNull Button actionButton,
      @NonNull ButtonWithLoading loadingButton, @NonNull TextView label) {
    this.rootCard = rootCardView;
    this.actionButton = actionButton;
    this.loadingButton = loadingButton;
    this.label = label;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static ButtonCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each break leaves this block with id still holding the lookup that failed, so only a run in
    // which all three views exist reaches the return.
    missingId: {
      id = R.id.button_card_action;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.button_card_loading_button;
      ButtonWithLoading loadingButton = ViewBindings.findChildViewById(rootView, id);
      if (loadingButton == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ButtonCardBinding((CardView) rootView, actionButton, loadingButton, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ButtonCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate returning the new root rather than the parent, which is the view
    // bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.button_card, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }
}
