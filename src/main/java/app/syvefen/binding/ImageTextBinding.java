/*
 * Gives typed access to the four required children of the end_rental_image_text layout, whose root
 * must be a ConstraintLayout. inflate creates the layout detached, adds it to parent when
 * attachToParent is true, and passes the root to bind. bind resolves the children in field order
 * and throws a NullPointerException naming the first absent id. A layout missing several of them
 * therefore reports only the earliest.
 */
package app.syvefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import feature.rental.end.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView caption;

  private ImageTextBinding(@NonNull ConstraintLayout rootLayoutView, @NonNull TextView title,
      @NonNull ImageView icon, @NonNull TextView subtitle, @NonNull TextView captionView) {
    this.rootLayout = rootLayoutView;
    this.title = title;
    this.icon = icon;
    this.subtitle = subtitle;
    this.caption = captionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ImageTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each lookup searches within the root's children, not the root itself, so the root's own id
    // never satisfies one of them.
    missingId: {
      id = R.id.image_text_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.image_text_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image_text_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.image_text_caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // The ConstraintLayout cast assumes the type of the layout's root element; any other root
      // fails here with a ClassCastException after all children were found.
      return new ImageTextBinding((ConstraintLayout) rootView, title, icon, subtitle, caption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.end_rental_image_text, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
