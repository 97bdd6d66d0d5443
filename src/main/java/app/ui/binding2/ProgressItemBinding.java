/*
 * Holds a LinearLayout root and seven required children: two images, a progress bar and four text
 * views. inflate produces the tree with attach set to false, adds it to parent only when
 * attachToParent is true, and then calls bind. bind resolves each child by id in declaration order
 * and ends either with a fully populated holder or with an exception naming the first missing id.
 * Callers reach the views through these final public fields after either entry point.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core.base.R;

public final class ProgressItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView title;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView footer;

  private ProgressItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView badge, @NonNull TextView title, @NonNull ProgressBar progress,
      @NonNull TextView summary, @NonNull TextView status, @NonNull TextView footer) {
    this.rootView = rootView;
    this.icon = icon;
    this.badge = badge;
    this.title = title;
    this.progress = progress;
    this.summary = summary;
    this.status = status;
    this.footer = footer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The detached inflate keeps the layout params that parent would give, and leaves the attach
    // step to the flag check that follows.
    View root = inflater.inflate(R.layout.o, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ProgressItemBinding.bind(root);
  }

  @NonNull
  public static ProgressItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Every lookup that returns null jumps past the constructor call with id set to that lookup's
    // id. For example, if badge and footer are both absent, the break after R.id.S fires first and
    // that id is reported.
    missingId: {
      id = R.id.g;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.S;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.T;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.V;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.Y;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.h0;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.i0;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // Reaching this point means all seven lookups succeeded. The cast then requires the root to
      // be a LinearLayout.
      return new ProgressItemBinding((LinearLayout) rootView, icon, badge, title, progress, summary,
          status, footer);
    }
    // Resolves the remembered id to its resource name so the thrown message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
