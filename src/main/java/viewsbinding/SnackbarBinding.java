/*
 * Binds the snackbar layout's LinearLayout root and its cancel and extend text views. inflate
 * hands the inflated root to bind, which finds both children in order or throws a
 * NullPointerException naming the first one missing.
 */
package viewsbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import core.views.R;

/**
 * ViewBinding for snackbar.xml: the reservation snackbar's row, its cancel text and its extend
 * button.
 */
public final class SnackbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout snackbarMainLayout;

  @NonNull
  public final TextView snackbarCancelReservation;

  @NonNull
  public final TextView snackbarExtendReservationButton;

  private SnackbarBinding(@NonNull LinearLayout rootView, @NonNull TextView snackbarCancelReservation,
      @NonNull TextView snackbarExtendReservationButton) {
    this.rootView = rootView;
    // The root itself is the main layout, so snackbarMainLayout and rootView point to the same
    // object.
    this.snackbarMainLayout = rootView;
    this.snackbarCancelReservation = snackbarCancelReservation;
    this.snackbarExtendReservationButton = snackbarExtendReservationButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarBinding bind(@NonNull View rootView) {
    // The nested checks work like a labeled block. id is updated just before each lookup, so the
    // throw below names whichever view was not found. When cancel is missing, extend is never
    // looked up.
    int id = R.id.snackbar_cancel_reservation;
    TextView cancel = ViewBindings.findChildViewById(rootView, id);
    if (cancel != null) {
      id = R.id.snackbar_extend_reservation_button;
      TextView extend = ViewBindings.findChildViewById(rootView, id);
      if (extend != null) {
        return new SnackbarBinding((LinearLayout) rootView, cancel, extend);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
