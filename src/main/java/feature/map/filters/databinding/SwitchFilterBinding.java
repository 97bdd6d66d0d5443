/*
 * Binds one switch_filter row: an icon, a title and a checkbox under a LinearLayout root. inflate
 * builds the row detached, optionally adds it to the parent and passes it to bind. bind resolves
 * the three ids in nested ifs and throws, naming the first one not found.
 */
package feature.map.filters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.map.filters.R;

/**
 * Binds R.layout.switch_filter: an attribute filter's icon, title and checkbox.
 */
public final class SwitchFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final CheckBox checkbox;

  private SwitchFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull CheckBox checkbox) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a parent and attachToParent false, the row gets layout params from the parent but the
   * caller must add it; with attachToParent true, parent must be non-null.
   */
  @NonNull
  public static SwitchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.switch_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchFilterBinding bind(@NonNull View rootView) {
    // Example: if icon and title are found but checkbox is missing, id was set to R.id.checkbox
    // just before its lookup, so that name is reported.
    int id = R.id.icon;
    ImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon != null) {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title != null) {
        id = R.id.checkbox;
        CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
        if (checkbox != null) {
          // Reached only when all three views exist. The cast then requires the row's root to be a
          // LinearLayout.
          return new SwitchFilterBinding((LinearLayout) rootView, icon, title, checkbox);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
