/*
 * Binds the card_details layout: a CardView root with five TextViews, a ConstraintLayout and a
 * FrameLayout beneath it. inflate builds the tree without attaching it, adds it to the parent on
 * request, and passes it to bind. bind finds every child by id before building the instance, so
 * the final fields keep the views found at bind time.
 */
package tordavan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.trip.configuration.R;

public final class CardDetailsBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView valueText;

  private CardDetailsBinding(@NonNull CardView root, @NonNull TextView footerText,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView labelText,
      @NonNull FrameLayout frameContainer, @NonNull TextView noteText, @NonNull TextView totalText,
      @NonNull TextView valueText) {
    this.root = root;
    this.footerText = footerText;
    this.contentLayout = contentLayout;
    this.labelText = labelText;
    this.frameContainer = frameContainer;
    this.noteText = noteText;
    this.totalText = totalText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static CardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for the root's layout params. With attachToParent true, a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.card_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and breaks out with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.card_label;
      // The typed assignment casts the found view, so a child with this id but another class
      // throws ClassCastException instead of being reported missing.
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.card_value;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.card_note;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.card_total;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.card_footer;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.card_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.card_frame;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      // Constructor order differs from lookup order, and most arguments are TextViews, so a
      // swapped pair still compiles; match each argument to its field name. A root that is not a
      // CardView throws ClassCastException here, only after every child was found.
      return new CardDetailsBinding((CardView) rootView, footerText, contentLayout, labelText,
          frameContainer, noteText, totalText, valueText);
    }
    // The label and this local may share a name because labels have their own namespace. Example:
    // if card_label and card_value exist but card_note does not, id still holds card_note and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
