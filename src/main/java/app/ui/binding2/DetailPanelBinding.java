package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import core.base.R;

/**
 * ViewBinding for detail_panel.xml.
 */
public final class DetailPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View fakeBg;

  @NonNull
  public final FrameLayout footer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView note;

  @NonNull
  public final ImageView imageViewActive;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView caption;

  private DetailPanelBinding(@NonNull FrameLayout rootView,
      @NonNull View fakeBg,
      @NonNull FrameLayout footer, @NonNull ImageView imageView, @NonNull TextView title,
      @NonNull TextView note, @NonNull ImageView imageViewActive, @NonNull TextView subtitle,
      @NonNull TextView caption) {
    this.rootView = rootView;
    this.fakeBg = fakeBg;
    this.footer = footer;
    this.imageView = imageView;
    this.title = title;
    this.note = note;
    this.imageViewActive = imageViewActive;
    this.subtitle = subtitle;
    this.caption = caption;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fake_bg;
      View fakeBg = ViewBindings.findChildViewById(rootView, id);
      if (fakeBg == null) {
        break missingId;
      }

      id = R.id.footer;
      FrameLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // new-12: the filter button's unselected and selected (revealed) images and texts
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.image_view_active;
      ImageView imageViewActive = ViewBindings.findChildViewById(rootView, id);
      if (imageViewActive == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      return new DetailPanelBinding((FrameLayout) rootView, fakeBg, footer, imageView, title, note,
          imageViewActive, subtitle, caption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
