/*
 * Binds two ImageViews that the double_image layout puts directly into a caller-supplied parent,
 * which then serves as the binding's root. inflate always attaches, and bind runs on the parent
 * itself rather than on a newly inflated view.
 */
package tordavan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.trip.configuration.R;

public final class DoubleImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final ImageView secondImage;

  private DoubleImageBinding(@NonNull View rootView, @NonNull ImageView checkmark,
      @NonNull ImageView secondImage) {
    this.rootView = rootView;
    this.checkmark = checkmark;
    this.secondImage = secondImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DoubleImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, and bind then searches parent. Any
    // children already there with the same ids can be matched instead of the new ones.
    inflater.inflate(R.layout.double_image, parent);
    return bind(parent);
  }

  @NonNull
  public static DoubleImageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and breaks out with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.checkmark;
      ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // The root stays a plain View with no cast, so any parent type is accepted.
      return new DoubleImageBinding(rootView, checkmark, secondImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
