/*
 * Binds the extras chooser layout, a LinearLayout root with a RecyclerView list and a proceed
 * button. Both inflate overloads lead into bind. bind checks the list first and the button second
 * with nested ifs; whichever check fails leaves its id in id for the exception.
 */
package feature.trip.configuration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.trip.configuration.R;

/**
 * Binds R.layout.activity_extras_chooser: the extras list and the button that closes the selector.
 */
public final class ActivityExtrasChooserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Button proceedButton;

  private ActivityExtrasChooserBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull Button proceedButton) {
    this.rootView = rootView;
    this.list = list;
    this.proceedButton = proceedButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExtrasChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExtrasChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent supplies the root's layout params; attaching is done afterwards by
    // hand, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_extras_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExtrasChooserBinding bind(@NonNull View rootView) {
    int id = R.id.list;
    RecyclerView list = ViewBindings.findChildViewById(rootView, id);
    // Example: a layout with the list but no proceed_button falls out of both ifs with id set to
    // proceed_button, and the message names that id.
    if (list != null) {
      id = R.id.proceed_button;
      Button proceedButton = ViewBindings.findChildViewById(rootView, id);
      if (proceedButton != null) {
        // The LinearLayout cast happens only once both views are found; any other root type throws
        // ClassCastException.
        return new ActivityExtrasChooserBinding((LinearLayout) rootView, list, proceedButton);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
