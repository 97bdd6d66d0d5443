/*
 * Holds typed references to the five views of the loading_progress layout: two progress bars (one
 * for failure), a success icon, and success and failure texts. As with loading_item, inflate
 * places the layout directly inside the caller's parent and binds against that parent, which
 * becomes the root. bind needs every view to be found and throws otherwise.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import core.base.R;

/**
 * ViewBinding for loading_progress.xml.
 */
public final class LoadingProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressFailure;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final TextView textFailure;

  @NonNull
  public final TextView textSuccess;

  private LoadingProgressBinding(@NonNull View rootView,
      @NonNull ProgressBar progressFailure,
      @NonNull ProgressBar progress,
      @NonNull ImageView successIcon,
      @NonNull TextView textFailure,
      @NonNull TextView textSuccess) {
    this.rootView = rootView;
    this.progressFailure = progressFailure;
    this.progress = progress;
    this.successIcon = successIcon;
    this.textFailure = textFailure;
    this.textSuccess = textSuccess;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingProgressBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument form attaches to a non-null parent, so the views are then found under
    // parent itself.
    inflater.inflate(R.layout.loading_progress, parent);
    return bind(parent);
  }

  @NonNull
  public static LoadingProgressBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first missing view, leaving id at that view's id;
    // if progress_failure is missing, the exception reports it before any other view is checked.
    missingId: {
      id = R.id.progress_failure;
      ProgressBar progressFailure = ViewBindings.findChildViewById(rootView, id);
      if (progressFailure == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.success_icon;
      ImageView successIcon = ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      id = R.id.text_failure;
      TextView textFailure = ViewBindings.findChildViewById(rootView, id);
      if (textFailure == null) {
        break missingId;
      }

      id = R.id.text_success;
      TextView textSuccess = ViewBindings.findChildViewById(rootView, id);
      if (textSuccess == null) {
        break missingId;
      }

      return new LoadingProgressBinding(rootView, progressFailure, progress, successIcon, textFailure, textSuccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed text with the resource's full name as returned by
    // getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
