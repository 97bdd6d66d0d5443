/*
 * View binding for the favorite row layout: inflate builds the layout, and bind resolves its
 * title, favorite button, subtitle and icon by id in that order, throwing on the first one that is
 * missing.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import feature.search.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import search.ui.FavoriteButton;

public final class FavoriteRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FavoriteButton favoriteButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  private FavoriteRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleView,
      @NonNull FavoriteButton favoriteButton, @NonNull TextView subtitleView,
      @NonNull ImageView iconView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.favoriteButton = favoriteButton;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root; it is attached by hand
    // below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.favorite_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.row_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.favorite_button;
      FavoriteButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.header;
      // The subtitle field is bound to the view whose id is header.
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.row_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // Arguments follow lookup order, not field order; the root must be a RelativeLayout or the
      // cast throws.
      return new FavoriteRowBinding((RelativeLayout) rootView, titleView, favoriteButton, subtitleView, iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
