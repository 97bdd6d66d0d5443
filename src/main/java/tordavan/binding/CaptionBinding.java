/*
 * Binds the caption layout, whose root is a single TextView exposed both as the root and as
 * captionText. inflate creates that view and hands it to bind.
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

public final class CaptionBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView captionText;

  private CaptionBinding(@NonNull TextView root, @NonNull TextView captionText) {
    this.root = root;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static CaptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here. If attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.caption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    TextView captionText = (TextView) rootView;

    return new CaptionBinding((TextView) rootView, captionText);
  }
}
