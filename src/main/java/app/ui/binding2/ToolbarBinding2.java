/*
 * Wraps a view that is itself the toolbar. bind needs no child lookup, and rootView and toolbar
 * refer to the same object.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import view.StatusBarToolbar;

public final class ToolbarBinding2 implements ViewBinding {
  @NonNull
  private final StatusBarToolbar rootView;

  @NonNull
  public final StatusBarToolbar toolbar;

  private ToolbarBinding2(@NonNull StatusBarToolbar rootView, @NonNull StatusBarToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public StatusBarToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding2 bind(@NonNull View rootView) {
    // Rejects a null root explicitly, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a StatusBarToolbar.
    StatusBarToolbar toolbar = (StatusBarToolbar) rootView;

    return new ToolbarBinding2((StatusBarToolbar) rootView, toolbar);
  }
}
