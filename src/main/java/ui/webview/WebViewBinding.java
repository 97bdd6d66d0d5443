/*
 * Holds typed references to the views of the web view screen layout. The one-argument inflate
 * delegates to the three-argument form, which inflates the layout and passes its root to bind.
 * bind resolves ten children by id in a fixed order, takes the root itself as the footer, and
 * builds the binding. If a child is missing, it throws with that view's resource name instead.
 */
package ui.webview;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import core.webview.R;

import gardania.ui.GardaNia;

import view.ColoredToolbar;

public final class WebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final WebView webView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final GardaNia gardaNia;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ColoredToolbar toolbar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Receives rootView and footer as the same object, because bind passes the root for both.
   */
  private WebViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull FrameLayout contentFrame, @NonNull WebView webView,
      @NonNull LinearLayout bottomBar, @NonNull TextView title,
      @NonNull GardaNia gardaNia, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull ColoredToolbar toolbar, @NonNull ImageView icon, @NonNull LinearLayout footer,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.container = container;
    this.contentFrame = contentFrame;
    this.webView = webView;
    this.bottomBar = bottomBar;
    this.title = title;
    this.gardaNia = gardaNia;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.icon = icon;
    this.footer = footer;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into LayoutParams and the view
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards so bind always gets the layout root;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Order is container, content_frame, web_view, bottom_bar, title, sticky_message,
    // refresh_layout, toolbar, icon, progress_bar, so only the first absent view in that order is
    // reported.
    missingId: {
      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      LinearLayout bottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The view stored in the gardaNia field is found under R.id.sticky_message, so the field
      // name and the id differ.
      id = R.id.sticky_message;
      GardaNia gardaNia = (GardaNia) ViewBindings.findChildViewById(rootView, id);
      if (gardaNia == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ColoredToolbar toolbar = (ColoredToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Not a lookup: the root itself is taken as the footer, so footer and getRoot return the
      // same view, and a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout footer = (LinearLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast again for rootView; this matches the footer cast above, so both refer to
      // one view.
      return new WebViewBinding((LinearLayout) rootView, container, contentFrame, webView,
          bottomBar, title, gardaNia, refreshLayout, toolbar, icon, footer, progressBar);
    }
    // Uses the id left by the last lookup before the break to name the missing view in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
