/*
 * View binding for the damages layout that inflates or takes a root view, finds each of seven
 * required child views by id, and exposes them as final fields. bind looks them up in a fixed
 * order. The first one not found ends the lookup with a NullPointerException naming that id's
 * resource name. The root must be a ConstraintLayout, since bind casts it.
 */
package ui.damages;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import feature.trip.damages.R;

import view.ButtonWithLoading;
import view.ButtonWithLoadingSecondary;

public final class DamagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ButtonWithLoadingSecondary primaryButton;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final ButtonWithLoadingSecondary secondaryButton;

  @NonNull
  public final ButtonWithLoading loadingButton;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  private DamagesBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imageView,
      @NonNull ButtonWithLoadingSecondary primaryButton, @NonNull AppCompatTextView titleView,
      @NonNull AppCompatTextView subtitleView, @NonNull ButtonWithLoadingSecondary secondaryButton,
      @NonNull ButtonWithLoading loadingButton, @NonNull LinearLayoutCompat contentLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.primaryButton = primaryButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.secondaryButton = secondaryButton;
    this.loadingButton = loadingButton;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DamagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DamagesBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate from attaching, while a non-null parent still supplies layout
    // parameters; attaching with a null parent would throw at addView.
    View root = inflater.inflate(R.layout.damages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so inflated and pre-existing views are validated the same way.
    return bind(root);
  }

  @NonNull
  public static DamagesBinding bind(@NonNull View rootView) {
    // Holds the id last tried, so after a break it names exactly the view that was missing.
    int id;
    // Any break skips the return below and lands on the error path with id still set.
    missingId: {
      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.primary_button;
      ButtonWithLoadingSecondary primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.title_view;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      AppCompatTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      ButtonWithLoadingSecondary secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.loading_button;
      ButtonWithLoading loadingButton = ViewBindings.findChildViewById(rootView, id);
      if (loadingButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new DamagesBinding((ConstraintLayout) rootView, imageView, primaryButton, titleView,
          subtitleView, secondaryButton, loadingButton, contentLayout);
    }
    // Turns the numeric id into its resource name so the message names the missing view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
