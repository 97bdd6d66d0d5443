/*
 * Binds the radar_panel layout: its LinearLayout root and seven child views found by id, kept in
 * public final fields. inflate builds the view tree against the given parent and passes it to
 * bind. bind looks the children up in a fixed order and returns a binding only when all of them
 * are found; otherwise it throws a NullPointerException naming the first missing id.
 */
package radarbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import feature.radar.R;
import view.ButtonWithLoading;
import view.TextValueItemView;

/**
 * ViewBinding for radar_panel.xml: the radar panel's address and start time rows, its radius bar
 * and text, the vehicle filters' row and switch, and its action button.
 */
public final class RadarPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextValueItemView radarAddressButton;

  @NonNull
  public final TextValueItemView validFromButton;

  @NonNull
  public final TextView radiusText;

  @NonNull
  public final SeekBar radiusSeekBar;

  @NonNull
  public final View radarFilterRow;

  /**
   * Typed as CompoundButton, so any checkable button subclass placed under this id in the layout
   * binds here.
   */
  @NonNull
  public final CompoundButton radarFilterSwitch;

  @NonNull
  public final ButtonWithLoading radarActionButton;

  private RadarPanelBinding(@NonNull LinearLayout rootView, @NonNull TextValueItemView radarAddressButton,
      @NonNull TextValueItemView validFromButton, @NonNull TextView radiusText, @NonNull SeekBar radiusSeekBar,
      @NonNull View radarFilterRow, @NonNull CompoundButton radarFilterSwitch, @NonNull ButtonWithLoading radarActionButton) {
    this.rootView = rootView;
    this.radarAddressButton = radarAddressButton;
    this.validFromButton = validFromButton;
    this.radiusText = radiusText;
    this.radiusSeekBar = radiusSeekBar;
    this.radarFilterRow = radarFilterRow;
    this.radarFilterSwitch = radarFilterSwitch;
    this.radarActionButton = radarActionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadarPanelBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root's layout attributes be resolved for
    // that parent. Attaching is then a separate addView call, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.radar_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadarPanelBinding bind(@NonNull View rootView) {
    // The starting 0 is never reported, because each break follows an assignment of the id being
    // checked.
    int id = 0;
    // Lookups run in field order and stop at the first missing view. For example, with the address
    // and start-time rows present but radius_text absent, the block breaks with id set to
    // R.id.radius_text.
    missingId: {
      id = R.id.radar_address_button;
      TextValueItemView radarAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (radarAddressButton == null) {
        break missingId;
      }
      id = R.id.valid_from_button;
      TextValueItemView validFromButton = ViewBindings.findChildViewById(rootView, id);
      if (validFromButton == null) {
        break missingId;
      }
      id = R.id.radius_text;
      TextView radiusText = ViewBindings.findChildViewById(rootView, id);
      if (radiusText == null) {
        break missingId;
      }
      id = R.id.radius_seek_bar;
      SeekBar radiusSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (radiusSeekBar == null) {
        break missingId;
      }
      id = R.id.radar_filter_row;
      View radarFilterRow = ViewBindings.findChildViewById(rootView, id);
      if (radarFilterRow == null) {
        break missingId;
      }
      id = R.id.radar_filter_switch;
      CompoundButton radarFilterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (radarFilterSwitch == null) {
        break missingId;
      }
      id = R.id.radar_action_button;
      ButtonWithLoading radarActionButton = ViewBindings.findChildViewById(rootView, id);
      if (radarActionButton == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so a layout with another root type fails here with a
      // ClassCastException.
      return new RadarPanelBinding((LinearLayout) rootView, radarAddressButton, validFromButton, radiusText,
          radiusSeekBar, radarFilterRow, radarFilterSwitch, radarActionButton);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
