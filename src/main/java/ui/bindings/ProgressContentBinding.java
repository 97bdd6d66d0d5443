/*
 * Binds the progress_content layout: a ConstraintLayout root holding a title, an image, a content
 * frame, a progress bar and an overlay view. inflate creates that root, attaches it to the parent
 * only on request, and delegates to bind. bind resolves the five children by id in declaration
 * order. The binding is created only once all five are present, and its fields are final, so a
 * binding stays tied to the views it was built with.
 */
package ui.bindings;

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

import feature.views.R;

/**
 * ViewBinding for a layout with a progress bar and contents.
 */
public final class ProgressContentBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as a plain View because bind asks for no more specific type under the
   * progress_content_overlay id.
   */
  @NonNull
  public final View overlayView;

  private ProgressContentBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView titleView,
      @NonNull ImageView imageView,
      @NonNull FrameLayout contentFrame,
      @NonNull ProgressBar progressBar,
      @NonNull View overlayView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.imageView = imageView;
    this.contentFrame = contentFrame;
    this.progressBar = progressBar;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressContentBinding inflate(
      @NonNull LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only, and the root is attached separately so that bind
    // gets the root itself. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.progress_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressContentBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    missingId: {
      // Example: with the frame and the progress bar both missing, the lookups stop after the
      // image, id holds progress_content_frame, and the message names only that frame.
      id = R.id.progress_content_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.progress_content_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progress_content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.progress_content_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_content_overlay;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // The root's type is checked only here, so a root of another type throws ClassCastException
      // instead of the missing-view exception.
      return new ProgressContentBinding((ConstraintLayout) rootView, titleView, imageView, contentFrame, progressBar, overlayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
