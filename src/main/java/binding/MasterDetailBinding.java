/*
 * Binds the master_detail layout, whose LinearLayout root holds two MasterDetailTextView children.
 * bind checks both children in order and builds the binding only when each is present. inflate
 * creates the layout detached, adds it to the parent only when asked, and passes its root to bind.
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

public final class MasterDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MasterDetailTextView firstMasterDetailText;

  @NonNull
  public final MasterDetailTextView secondMasterDetailText;

  private MasterDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MasterDetailTextView firstMasterDetailText,
      @NonNull MasterDetailTextView secondMasterDetailText) {
    this.rootView = rootView;
    this.firstMasterDetailText = firstMasterDetailText;
    this.secondMasterDetailText = secondMasterDetailText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MasterDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the first view that was
    // missing. For example, if only the second text view is absent, id is
    // R.id.secondMasterDetailText and the message names that resource.
    missingId: {
      id = R.id.firstMasterDetailText;
      MasterDetailTextView firstMasterDetailText = ViewBindings.findChildViewById(rootView, id);
      if (firstMasterDetailText == null) {
        break missingId;
      }

      id = R.id.secondMasterDetailText;
      MasterDetailTextView secondMasterDetailText = ViewBindings.findChildViewById(rootView, id);
      if (secondMasterDetailText == null) {
        break missingId;
      }

      return new MasterDetailBinding((LinearLayout) rootView, firstMasterDetailText,
          secondMasterDetailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MasterDetailBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout parameters without attaching the view. Setting
    // attachToParent to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.master_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
