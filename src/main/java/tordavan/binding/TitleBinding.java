/*
 * Binds the title layout, a lone TextView used as both the root and titleText. inflate creates it,
 * and bind wraps an existing one.
 */
package tordavan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import feature.trip.configuration.R;

public final class TitleBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView titleText;

  private TitleBinding(@NonNull TextView root, @NonNull TextView titleText) {
    this.root = root;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static TitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Requesting attachment with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting fails with ClassCastException unless the root is a TextView.
    TextView titleText = (TextView) rootView;

    return new TitleBinding((TextView) rootView, titleText);
  }
}
