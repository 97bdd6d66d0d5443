/*
 * Gives typed access to the four required child views of the card_button layout under its CardView
 * root. Either inflate overload creates the layout unattached and passes its root to bind. bind
 * resolves the children in order and throws a NullPointerException with the resource name of the
 * first one missing. A root of another type fails the cast with a ClassCastException.
 */
package app.syvefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import feature.rental.end.R;

import view.ButtonWithLoading;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootCard;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ButtonWithLoading actionButton;

  @NonNull
  public final TextView subtitle;

  private CardButtonBinding(@NonNull CardView rootCardView, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull ButtonWithLoading actionButtonView,
      @NonNull TextView subtitle) {
    this.rootCard = rootCardView;
    this.icon = icon;
    this.title = title;
    this.actionButton = actionButtonView;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static CardButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.card_button_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.card_button_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.card_button_action;
      ButtonWithLoading actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.card_button_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast assumes the layout's root element is
      // a CardView.
      return new CardButtonBinding((CardView) rootView, icon, title, actionButton, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CardButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build LayoutParams for the
    // root's layout attributes, so the returned view carries none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardButtonBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is handled by hand below because passing true here would make inflate return
    // parent instead of the new root.
    View root = inflater.inflate(R.layout.card_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
