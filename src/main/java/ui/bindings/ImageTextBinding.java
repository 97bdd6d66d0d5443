/*
 * Binds the image_text layout, whose LinearLayout root holds an image and a text. inflate builds
 * the root with the parent's layout params, attaches it only when asked, and passes it to bind.
 * bind fetches the two children by id and reuses the root as contentLayout. Only the two lookups
 * can fail, and the exception names the id that was tried last.
 */
package ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.views.R;

/**
 * ViewBinding for a layout with an image and text.
 */
public final class ImageTextBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Same LinearLayout as the root, so this field and getRoot return one object.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView textView;

  private ImageTextBinding(
      @NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageView,
      @NonNull LinearLayout contentLayout,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding inflate(
      @NonNull LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attaching off gives the root layout params from that parent while
    // still returning the root for bind. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    missingId: {
      id = R.id.image_text_image;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // This step sits between the two lookups without changing id. A missing text therefore still
      // reports image_text_text, and a missing image reports image_text_image.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.image_text_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Both arguments are the same root; if it were not a LinearLayout, the earlier cast would
      // already have thrown ClassCastException.
      return new ImageTextBinding((LinearLayout) rootView, imageView, contentLayout, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
