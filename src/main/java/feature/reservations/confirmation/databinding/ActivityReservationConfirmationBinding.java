/*
 * Wraps the inflated reservation confirmation layout, a FrameLayout root holding one TextView, in
 * a typed object. Both inflate overloads inflate the layout and hand its root to bind. bind finds
 * the text view by id and throws, naming the resource, when it is absent, so a binding exists only
 * with both views set.
 */
package feature.reservations.confirmation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import feature.reservations.confirmation.R;

/**
 * ViewBinding for activity_reservation_confirmation.xml: the reservation confirmation's remaining
 * time.
 */
public final class ActivityReservationConfirmationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView reservationTime;

  private ActivityReservationConfirmationBinding(@NonNull FrameLayout rootView,
      @NonNull TextView reservationTime) {
    this.rootView = rootView;
    this.reservationTime = reservationTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReservationConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the root element are not turned into
    // layout params by this call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReservationConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply the root's layout params while the
    // adding is left to the next step; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_reservation_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReservationConfirmationBinding bind(@NonNull View rootView) {
    int id = R.id.reservation_time;
    TextView reservationTime = ViewBindings.findChildViewById(rootView, id);
    if (reservationTime == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the root isn't a FrameLayout; it runs only after the
    // lookup has succeeded.
    return new ActivityReservationConfirmationBinding((FrameLayout) rootView, reservationTime);
  }
}
