/*
 * Holds the views of the text_image_item layout under a ConstraintLayout root. inflate builds the
 * tree, optionally attaches it to parent, and passes the root to bind, which finds the two texts
 * and the image by id; titleText and image come from the ids itemTitleText and itemImage.
 */
package tordavan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.trip.configuration.R;

public final class TextImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView image;

  private TextImageItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView titleText, @NonNull final TextView subtitleText,
      @NonNull final ImageView image) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextImageItemBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Here the parent is used only for layout parameters; with attachToParent true it must be
    // non-null, since addView is called on it.
    final View root = inflater.inflate(R.layout.text_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextImageItemBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in field order, so when several children are missing the error names the title
      // id.
      id = R.id.itemTitleText;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.itemImage;
      final ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a ConstraintLayout.
      return new TextImageItemBinding((ConstraintLayout) rootView, titleText, subtitleText, image);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int id into a readable name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
