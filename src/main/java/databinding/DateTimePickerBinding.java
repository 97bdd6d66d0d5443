/*
 * Turns the date and time picker layout into one object with typed references to its views.
 * inflate builds the view tree and passes its root to bind. bind finds the picker widget, the hint
 * text and the OK button, in that order, and builds one object around them and the root. The
 * picker is a SingleDateAndTimePicker from the third-party florent37 library. If any view is
 * missing, bind throws a NullPointerException with the first missing ID's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import feature.radar.R;

/**
 * ViewBinding for date_time_picker.xml: the date and time dialog's picker, its hint and OK button.
 */
public final class DateTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SingleDateAndTimePicker dateTimePicker;

  @NonNull
  public final TextView hint;

  @NonNull
  public final Button buttonOk;

  private DateTimePickerBinding(@NonNull LinearLayout rootView, @NonNull SingleDateAndTimePicker dateTimePicker, @NonNull TextView hint, @NonNull Button buttonOk) {
    this.rootView = rootView;
    this.dateTimePicker = dateTimePicker;
    this.hint = hint;
    this.buttonOk = buttonOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateTimePickerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters that suit
    // parent. attachToParent true then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.date_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateTimePickerBinding bind(@NonNull View rootView) {
    // id starts at 0 but is set before the first lookup, so a break always leaves a real ID here.
    // For example, a missing hint leaves id at R.id.hint.
    int id = 0;
    missingId: {
      id = R.id.date_time_picker;
      SingleDateAndTimePicker dateTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (dateTimePicker == null) {
        break missingId;
      }
      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }
      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }
      // Reached only when all three views were found. The cast requires the layout's root to be a
      // LinearLayout.
      return new DateTimePickerBinding((LinearLayout) rootView, dateTimePicker, hint, buttonOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
