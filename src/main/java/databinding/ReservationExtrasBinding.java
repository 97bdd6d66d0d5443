/*
 * Binds the reservation extension dialog layout, whose root must be a LinearLayout, to nine typed
 * child views. bind looks each id up in array order and stops with a NullPointerException naming
 * the first absent one. The constructor then reads the found views back by the same index
 * positions and casts each to its field's type. inflate builds the layout without a parent, so the
 * caller attaches the returned root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import feature.reservations.extras.R;
import view.MasterDetailTextView;

/**
 * ViewBinding for reservation_extras.xml: the reservation extension dialog (title, offer, payment
 * account, loading indicator and its two buttons).
 */
public final class ReservationExtrasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout reservationExtensionContent;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ProgressBar reservationExtensionLoading;

  @NonNull
  public final MasterDetailTextView accountSelector;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  /**
   * Index i in views must be the view found for ids[i] in bind; reordering either list alone
   * assigns or casts the wrong view.
   */
  private ReservationExtrasBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.titleText = (TextView) views[0];
    this.subtitleText = (TextView) views[1];
    this.reservationExtensionContent = (LinearLayout) views[2];
    this.durationText = (TextView) views[3];
    this.priceText = (TextView) views[4];
    this.reservationExtensionLoading = (ProgressBar) views[5];
    this.accountSelector = (MasterDetailTextView) views[6];
    this.confirmButton = (Button) views[7];
    this.cancelButton = (Button) views[8];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReservationExtrasBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.reservation_extras, null, false));
  }

  @NonNull
  public static ReservationExtrasBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.title_text, R.id.subtitle_text, R.id.reservation_extension_content,
        R.id.duration_text, R.id.price_text, R.id.reservation_extension_loading,
        R.id.account_selector, R.id.confirm_button, R.id.cancel_button};
    View[] views = new View[ids.length];
    // Lookups run in the order of ids, so with both subtitle_text and price_text absent, for
    // example, the message names subtitle_text.
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // Throws ClassCastException if the root view is not a LinearLayout.
    return new ReservationExtrasBinding((LinearLayout) rootView, views);
  }
}
