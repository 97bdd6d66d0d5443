/*
 * Turns the deep link confirmation layout into one object. The layout's root is itself a TextView,
 * so no child lookup is needed. bind has no missing-view check; it only casts the root, which must
 * be a TextView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import feature.reservations.reserve.R;

/**
 * ViewBinding for the reserve deep link's confirmation: its message.
 */
public final class DeeplinkConfirmationBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView message;

  private DeeplinkConfirmationBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
    // message and rootView are the same object, so text set through message is the root's own
    // text.
    this.message = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeeplinkConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.deeplink_confirmation, null, false));
  }

  @NonNull
  public static DeeplinkConfirmationBinding bind(@NonNull View rootView) {
    return new DeeplinkConfirmationBinding((TextView) rootView);
  }
}
