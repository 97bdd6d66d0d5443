/*
 * Binds the favourite button's star icon after its layout is inflated into an existing parent.
 * inflate adds the layout's views straight into the parent and then binds the parent itself, so
 * getRoot returns that parent, not a view of its own.
 */
package feature.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.search.R;

/**
 * The favourite button's star (layout favorite_button, merged into the button).
 */
public final class FavoriteButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView favoriteIcon;

  private FavoriteButtonBinding(@NonNull View rootView, @NonNull ImageView favoriteIcon) {
    this.rootView = rootView;
    this.favoriteIcon = favoriteIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the views to parent, which a merge layout needs; no
    // overload works without a parent.
    inflater.inflate(R.layout.favorite_button, parent);
    return bind(parent);
  }

  @NonNull
  public static FavoriteButtonBinding bind(@NonNull View rootView) {
    int id = R.id.favorite_icon;
    ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
    // findChildViewById searches only below rootView, so passing the icon itself fails; the
    // message gives the id as package:id/name.
    if (favoriteIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new FavoriteButtonBinding(rootView, favoriteIcon);
  }
}
