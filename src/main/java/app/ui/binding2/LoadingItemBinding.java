/*
 * Holds typed references to the four views of the loading_item layout: a progress bar, a success
 * icon, and success and failure texts. inflate puts the layout straight into the caller's parent
 * and then binds against that parent, so the parent becomes the binding's root. bind also works on
 * any view that already contains these views, and throws instead of returning a partial binding.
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
 * ViewBinding for loading_item.xml.
 */
public final class LoadingItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final TextView textFailure;

  @NonNull
  public final TextView textSuccess;

  private LoadingItemBinding(@NonNull View rootView,
      @NonNull ProgressBar progress,
      @NonNull ImageView successIcon,
      @NonNull TextView textFailure,
      @NonNull TextView textSuccess) {
    this.rootView = rootView;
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
  public static LoadingItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the new views to a non-null parent, which is why the
    // lookup then runs on parent rather than on a separate inflated root.
    inflater.inflate(R.layout.loading_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LoadingItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so a break reaches the throw with the missing id; for
    // example, a layout without success_icon stops at the second lookup and the message names
    // success_icon.
    missingId: {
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

      return new LoadingItemBinding(rootView, progress, successIcon, textFailure, textSuccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
