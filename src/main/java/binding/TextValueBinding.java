/*
 * Binds the text_value layout: a LinearLayout root with two TextValueItemView items, a
 * MasterDetailTextView and an inner detailLayout. bind looks up the four children in a fixed order
 * and throws on the first one missing, naming its resource. inflate creates the layout detached,
 * attaches it to the parent only when asked, and binds the new root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.trips.views.R;

import view.MasterDetailTextView;
import view.TextValueItemView;

public final class TextValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextValueItemView firstValueItem;

  @NonNull
  public final MasterDetailTextView masterDetailText;

  @NonNull
  public final TextValueItemView secondValueItem;

  @NonNull
  public final LinearLayout detailLayout;

  private TextValueBinding(@NonNull LinearLayout rootView, @NonNull TextValueItemView firstValueItem,
      @NonNull MasterDetailTextView masterDetailText,
      @NonNull TextValueItemView secondValueItem, @NonNull LinearLayout detailLayout) {
    this.rootView = rootView;
    this.firstValueItem = firstValueItem;
    this.masterDetailText = masterDetailText;
    this.secondValueItem = secondValueItem;
    this.detailLayout = detailLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextValueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.firstValueItem;
      TextValueItemView firstValueItem = ViewBindings.findChildViewById(rootView, id);
      if (firstValueItem == null) {
        break missingId;
      }

      // The resource id here is textValueMasterDetailText although the field is masterDetailText,
      // so a missing view is reported under the id's name, not the field's.
      id = R.id.textValueMasterDetailText;
      MasterDetailTextView masterDetailText = ViewBindings.findChildViewById(rootView, id);
      if (masterDetailText == null) {
        break missingId;
      }

      id = R.id.secondValueItem;
      TextValueItemView secondValueItem = ViewBindings.findChildViewById(rootView, id);
      if (secondValueItem == null) {
        break missingId;
      }

      // This is reached only when the three earlier views were found, so a layout missing several
      // views reports just the first in this order.
      id = R.id.detailLayout;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind receives a root that is not a
      // LinearLayout.
      return new TextValueBinding((LinearLayout) rootView, firstValueItem, masterDetailText,
          secondValueItem, detailLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TextValueBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
