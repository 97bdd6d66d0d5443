/*
 * Wraps the reservation message panel so callers reach its header, message, details and proceed
 * button as typed fields. inflate adds the layout's views straight into the given parent and
 * passes that parent to bind, so the parent itself becomes the binding's root. bind resolves the
 * four views by id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core.views.R;

/**
 * Binding for the reservation message panel (header, message, details and proceed button); its
 * views are inflated directly into the given parent, which then serves as the root view.
 */
public final class PanelData implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView details;

  @NonNull
  public final Button proceedButton;

  private PanelData(@NonNull final View rootView, @NonNull final TextView header,
      @NonNull final TextView message, @NonNull final TextView details,
      @NonNull final Button proceedButton) {
    this.rootView = rootView;
    this.header = header;
    this.message = message;
    this.details = details;
    this.proceedButton = proceedButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelData inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent) {
    // The parent is required because the views are added to it and it becomes the root that bind
    // searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument form attaches the inflated views to parent, so bind below looks them up
    // under parent rather than under a separate root.
    inflater.inflate(R.layout.reservation_message, parent);
    return bind(parent);
  }

  @NonNull
  public static PanelData bind(@NonNull final View rootView) {
    int id;
    // Each missing view breaks out of this block to the throw below; id still holds the last id
    // tried, so the message names the first view not found.
    missingId: {
      id = R.id.reservation_message_header;
      final TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.reservation_message_text;
      final TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.reservation_message_details;
      final TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.reservation_message_proceed_button;
      final Button proceedButton = ViewBindings.findChildViewById(rootView, id);
      if (proceedButton == null) {
        break missingId;
      }

      return new PanelData(rootView, header, message, details, proceedButton);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
