/*
 * Binds the subtitle layout, whose root is one TextView serving as both the root and subtitleText.
 * inflate creates that view and bind wraps it.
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

public final class SubtitleBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView subtitleText;

  private SubtitleBinding(@NonNull TextView root, @NonNull TextView subtitleText) {
    this.root = root;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static SubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false uses the parent only for the root's layout params. A null parent
    // is allowed unless attachToParent is true, in which case addView throws.
    View root = inflater.inflate(R.layout.subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubtitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and subtitleText are the same object; any other view class throws ClassCastException
    // here.
    TextView subtitleText = (TextView) rootView;

    return new SubtitleBinding((TextView) rootView, subtitleText);
  }
}
