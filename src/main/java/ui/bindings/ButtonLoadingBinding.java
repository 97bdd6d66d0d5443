/*
 * Wraps the button_loading layout so callers reach its title, subtitle, secondary button and
 * primary button through typed final fields instead of repeated id lookups. Callers either call
 * inflate, which ends in bind, or pass an already inflated root straight to bind. bind checks each
 * required child in a fixed order and builds the binding only after all of them are found, so it
 * never returns a half-filled instance.
 */
package ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.views.R;

import view.ButtonWithLoading;
import view.ButtonWithLoadingSecondary;

/**
 * ViewBinding for a layout with an action secondary and a primary button.
 */
public final class ButtonLoadingBinding implements ViewBinding {

  /**
   * Same object as the root passed to bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView subtitleView;

  /**
   * Refers to the root view itself, not to a separate child, because bind fills it by casting
   * rootView rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final ButtonWithLoadingSecondary secondaryButton;

  @NonNull
  public final ButtonWithLoading primaryButton;

  private ButtonLoadingBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatTextView titleView,
      @NonNull AppCompatTextView subtitleView,
      @NonNull ConstraintLayout buttonLayout,
      @NonNull ButtonWithLoadingSecondary secondaryButton,
      @NonNull ButtonWithLoading primaryButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.buttonLayout = buttonLayout;
    this.secondaryButton = secondaryButton;
    this.primaryButton = primaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonLoadingBinding inflate(
      @NonNull LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the new root, and
    // attaching happens separately below so that bind always receives the inflated root rather
    // than the parent. When attachToParent is true, parent must be non-null, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.button_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    missingId: {
      // Example: if the content and title are found but the subtitle is not, id holds
      // R.id.button_loading_subtitle at the break, and the exception message ends with that
      // resource's full name.
      id = R.id.button_loading_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.button_loading_title;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.button_loading_subtitle;
      AppCompatTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // No id is set here, so this step can't report a missing view, and the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout buttonLayout = (ConstraintLayout) rootView;

      id = R.id.button_loading_secondary_button;
      ButtonWithLoadingSecondary secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.button_loading_primary_button;
      ButtonWithLoading primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      return new ButtonLoadingBinding((ConstraintLayout) rootView, contentLayout, titleView, subtitleView, buttonLayout, secondaryButton, primaryButton);
    }
    // Reached only through a break, and the resource name of the last id assigned becomes part of
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
