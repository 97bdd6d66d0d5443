/*
 * View binding for the favorite card layout: inflate builds the layout, and bind looks up its
 * favorite button, thumbnail, title and subtitle by id in that order. The binding keeps references
 * to views found in the hierarchy and fails on the first one that is absent.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import feature.search.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import search.ui.FavoriteButton;

public final class FavoriteCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FavoriteButton favoriteButton;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  private FavoriteCardBinding(@NonNull RelativeLayout rootView,
      @NonNull FavoriteButton favoriteButton, @NonNull AppCompatImageView thumbnail,
      @NonNull TextView titleView, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.favoriteButton = favoriteButton;
    this.thumbnail = thumbnail;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, and
    // the root is then attached by hand. parent must be non-null when attachToParent is true, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.favorite_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id always holds the id being looked up, so after a break it names the first missing view.
    missingId: {
      id = R.id.favorite_button;
      FavoriteButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.card_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new FavoriteCardBinding((RelativeLayout) rootView, favoriteButton, thumbnail, titleView, subtitleView);
    }
    // Reached only through a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
