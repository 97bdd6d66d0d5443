/*
 * Binds the dual_text_image layout, whose content view, image and two texts are inflated directly
 * into a caller-supplied parent. Unlike the bindings that create their own root, this one uses the
 * parent itself as the root. inflate adds the layout's views to that parent and then binds it, so
 * getRoot returns the parent. bind fails with an exception naming the first required child it
 * cannot find.
 */
package ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.views.R;

/**
 * ViewBinding for a layout with two texts and an image.
 */
public final class DualTextImageBinding implements ViewBinding {

  /**
   * Typed as a plain View because it is whatever view bind was given, and for inflate that is the
   * parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View contentView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  private DualTextImageBinding(
      @NonNull View rootView,
      @NonNull View contentView,
      @NonNull ImageView imageView,
      @NonNull TextView titleView,
      @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DualTextImageBinding inflate(
      @NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards the two-argument inflate call below, which attaches the inflated views to parent. It
    // throws with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    inflater.inflate(R.layout.dual_text_image, parent);

    // Binds the parent rather than the inflater's return value, because the layout's children now
    // live inside the parent and are searched there.
    return bind(parent);
  }

  @NonNull
  public static DualTextImageBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    missingId: {
      id = R.id.dual_text_image_content;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.dual_text_image_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.dual_text_image_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.dual_text_image_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type is accepted as the root.
      return new DualTextImageBinding(rootView, contentView, imageView, titleView, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
