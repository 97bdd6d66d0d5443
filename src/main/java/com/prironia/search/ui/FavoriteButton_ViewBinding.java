/*
 * Fills the favoriteBackground and star fields of a FavoriteButton from the source view, passing
 * Utils.a each view id, field label and ImageView class. unbind nulls both fields and drops the
 * target, so a second unbind throws IllegalStateException.
 */
package com.prironia.search.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.prironia.R;

public class FavoriteButton_ViewBinding<T extends FavoriteButton> implements Unbinder {
  protected T target;

  public FavoriteButton_ViewBinding(T target, View source) {
    this.target = target;

    target.favoriteBackground = butterknife.internal.Utils.a(source, R.id.favorite_background, "field 'favoriteBackground'", ImageView.class);
    target.star = butterknife.internal.Utils.a(source, R.id.star, "field 'star'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.favoriteBackground = null;
    target.star = null;

    this.target = null;
  }
}
