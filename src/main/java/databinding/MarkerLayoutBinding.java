/*
 * Inflates the marker layout and looks up its six child views in the constructor, giving one
 * object that holds the icon and its background, the selected-info container and its background,
 * and the name and distance texts. There is no bind method and the constructor is private. inflate
 * is therefore the only way to get an instance, and the root always comes from this layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import feature.map.marker.R;

/**
 * ViewBinding for marker_layout.xml: a rental station's marker (its pin, and the selected station's
 * name and distance), drawn into the marker's bitmap.
 */
public final class MarkerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View iconBackground;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View selectedInfoContainer;

  @NonNull
  public final View infoBackground;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView distance;

  private MarkerLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Each child is found with ViewBindings.findChildViewById, one lookup per field, as soon as
    // the root exists.
    this.iconBackground = ViewBindings.findChildViewById(rootView, R.id.iconBackground);
    this.icon = ViewBindings.findChildViewById(rootView, R.id.icon);
    this.selectedInfoContainer = ViewBindings.findChildViewById(rootView, R.id.selectedInfoContainer);
    this.infoBackground = ViewBindings.findChildViewById(rootView, R.id.infoBackground);
    this.name = ViewBindings.findChildViewById(rootView, R.id.name);
    this.distance = ViewBindings.findChildViewById(rootView, R.id.distance);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and has no layout parameters from a container.
    // The cast requires the layout's root to be a LinearLayout.
    return new MarkerLayoutBinding((LinearLayout) inflater.inflate(R.layout.marker_layout, null, false));
  }
}
