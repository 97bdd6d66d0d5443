/*
 * Binds the views of the progress_status layout, which is inflated straight into a given parent
 * rather than built as its own tree. inflate attaches the layout's children to parent and then
 * binds parent itself, so that parent becomes the root returned by getRoot. bind looks up nine
 * children by id and keeps them in final fields; several fields are named differently from the ids
 * they come from, such as bleIcon from icon and blinky from contentLayout.
 */
package tordavan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.trip.configuration.R;

public final class ProgressStatusBinding implements ViewBinding {
  /**
   * Typed as plain View because inflate binds whatever parent it inflated into, which may be any
   * ViewGroup.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bleIcon;

  @NonNull
  public final ConstraintLayout bleRestart;

  @NonNull
  public final ProgressBar bleRestartProgress;

  @NonNull
  public final ConstraintLayout blinky;

  @NonNull
  public final ProgressBar blinkyCountDown;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout badgeContainer;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusText;

  private ProgressStatusBinding(@NonNull final View rootView, @NonNull final ImageView bleIcon,
      @NonNull final ConstraintLayout bleRestart, @NonNull final ProgressBar bleRestartProgress,
      @NonNull final ConstraintLayout blinky, @NonNull final ProgressBar blinkyCountDown,
      @NonNull final TextView titleText, @NonNull final FrameLayout badgeContainer,
      @NonNull final ImageView statusIcon, @NonNull final TextView statusText) {
    this.rootView = rootView;
    this.bleIcon = bleIcon;
    this.bleRestart = bleRestart;
    this.bleRestartProgress = bleRestartProgress;
    this.blinky = blinky;
    this.blinkyCountDown = blinkyCountDown;
    this.titleText = titleText;
    this.badgeContainer = badgeContainer;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressStatusBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent) {
    // The explicit check enforces the annotation at runtime: without a parent there is nowhere to
    // attach the layout and nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so calling this twice on the same parent adds a
    // second copy of the children.
    inflater.inflate(R.layout.progress_status, parent);
    return bind(parent);
  }

  @NonNull
  public static ProgressStatusBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.icon;
      final ImageView bleIcon = ViewBindings.findChildViewById(rootView, id);
      if (bleIcon == null) {
        break missingId;
      }

      // Field and id names differ from here on: loadingLayout feeds bleRestart, progressBar feeds
      // bleRestartProgress, contentLayout feeds blinky and secondaryProgress feeds
      // blinkyCountDown, so renaming an id means editing the matching lookup.
      id = R.id.loadingLayout;
      final ConstraintLayout bleRestart = ViewBindings.findChildViewById(rootView, id);
      if (bleRestart == null) {
        break missingId;
      }

      id = R.id.progressBar;
      final ProgressBar bleRestartProgress = ViewBindings.findChildViewById(rootView, id);
      if (bleRestartProgress == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      final ConstraintLayout blinky = ViewBindings.findChildViewById(rootView, id);
      if (blinky == null) {
        break missingId;
      }

      id = R.id.secondaryProgress;
      final ProgressBar blinkyCountDown = ViewBindings.findChildViewById(rootView, id);
      if (blinkyCountDown == null) {
        break missingId;
      }

      id = R.id.titleText;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.badgeContainer;
      final FrameLayout badgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgeContainer == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      final ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.statusText;
      final TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // No cast is needed here because the root is stored as a plain View.
      return new ProgressStatusBinding(rootView, bleIcon, bleRestart, bleRestartProgress, blinky,
          blinkyCountDown, titleText, badgeContainer, statusIcon, statusText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
