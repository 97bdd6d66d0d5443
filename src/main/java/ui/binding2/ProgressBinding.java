/*
 * Binds the progress layout's progress bar and message text; inflate merges the layout into the
 * parent, then bind finds both views under that parent and fails with the missing view's resource
 * name.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.map.vehiclepanel.R;

/**
 * Binding for a progress indicator with a message text; its views are inflated
 * directly into the given parent, which then serves as the root view.
 */
public final class ProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView messageText;

  private ProgressBinding(@NonNull final View rootView, @NonNull final ProgressBar progressBar,
      @NonNull final TextView messageText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent) {
    // The parent becomes the root view and receives the inflated children, so a null parent is
    // rejected up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate overload attaches the inflated views to the parent, so the lookups in bind
    // search the parent; the returned view is not needed.
    inflater.inflate(R.layout.vehicle_panel_progress, parent);
    return bind(parent);
  }

  @NonNull
  public static ProgressBinding bind(@NonNull final View rootView) {
    // Tracks the current lookup's ID so the error after a break names the missing view.
    int id;
    missingId: {
      id = R.id.progress_bar;
      final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.message_text;
      final TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new ProgressBinding(rootView, progressBar, messageText);
    }
    // Reached only through a break, with id set to the view that was not found.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
