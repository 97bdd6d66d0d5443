/*
 * Binds the detail_panel layout, whose FrameLayout root must contain fake_bg and footer; bind
 * throws if either is absent. The six icon and text fields are looked up by the constructor
 * without any check. A panel without them still binds and leaves those fields null.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import core.base.R;

/**
 * ViewBinding for detail_panel.xml.
 */
public final class DetailPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View fakeBg;

  @NonNull
  public final FrameLayout footer;

  // the faces' icons and texts, which the map settings' toggle button sets
  public final ImageView primaryIcon;
  public final ImageView secondaryIcon;
  public final TextView caption;
  public final TextView title;
  public final TextView note;
  public final TextView subtitle;

  private DetailPanelBinding(@NonNull FrameLayout rootView,
      @NonNull View fakeBg,
      @NonNull FrameLayout footer) {
    this.rootView = rootView;
    this.fakeBg = fakeBg;
    this.footer = footer;
    // findViewById returns null for an id that is not in the tree, so users of these six fields
    // need to handle null.
    this.primaryIcon = rootView.findViewById(R.id.primary_icon);
    this.secondaryIcon = rootView.findViewById(R.id.secondary_icon);
    this.caption = rootView.findViewById(R.id.caption);
    this.title = rootView.findViewById(R.id.title);
    this.note = rootView.findViewById(R.id.note);
    this.subtitle = rootView.findViewById(R.id.subtitle);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only these two lookups are required, in this order; if fake_bg is missing, the footer is
      // never checked.
      id = R.id.fake_bg;
      View fakeBg = ViewBindings.findChildViewById(rootView, id);
      if (fakeBg == null) {
        break missingId;
      }

      id = R.id.footer;
      FrameLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The constructor then fills the optional fields from the same root.
      return new DetailPanelBinding((FrameLayout) rootView, fakeBg, footer);
    }
    // The message carries the full resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
