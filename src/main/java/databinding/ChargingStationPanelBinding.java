/*
 * Turns the charging station panel layout into one object. Its only required child is a
 * ComposeView, which hosts Jetpack Compose content inside this classic view tree. inflate builds
 * the layout and passes it to bind, which finds the ComposeView and wraps it with the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.map.panel.R;

/**
 * Binds R.layout.charging_station_panel: the charging station panel's Compose content.
 */
public final class ChargingStationPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView chargingStationComposeView;

  private ChargingStationPanelBinding(@NonNull FrameLayout rootView, @NonNull ComposeView chargingStationComposeView) {
    this.rootView = rootView;
    this.chargingStationComposeView = chargingStationComposeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargingStationPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false creates layout parameters that suit parent. The root
    // is added to parent only when attachToParent is true, and in that case parent must be
    // non-null.
    View root = inflater.inflate(R.layout.charging_station_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargingStationPanelBinding bind(@NonNull View rootView) {
    // With a single lookup no labeled block is needed: if the view is missing, the code throws at
    // once with its resource name.
    int id = R.id.charging_station_compose_view;
    ComposeView chargingStationComposeView = ViewBindings.findChildViewById(rootView, id);
    if (chargingStationComposeView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout's root to be a FrameLayout.
    return new ChargingStationPanelBinding((FrameLayout) rootView, chargingStationComposeView);
  }
}
