/*
 * View binding for a toolbar layout with no inflate method: bind takes an already inflated view
 * and resolves its title, toolbar and voice search view by id, throwing with the resource name of
 * the first one missing.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import feature.search.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import search.ui.view.voicesearch.VoiceSearchView;

import view.StatusBarToolbar;

public final class SearchToolbarBinding implements ViewBinding {
  /**
   * Typed as View, so bind accepts any root without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final StatusBarToolbar toolbar;

  @NonNull
  public final VoiceSearchView voiceSearchView;

  private SearchToolbarBinding(@NonNull View rootView, @NonNull TextView titleView,
      @NonNull StatusBarToolbar toolbar, @NonNull VoiceSearchView voiceSearchView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.voiceSearchView = voiceSearchView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchToolbarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.toolbar_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      StatusBarToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.voice_search_view;
      VoiceSearchView voiceSearchView = ViewBindings.findChildViewById(rootView, id);
      if (voiceSearchView == null) {
        break missingId;
      }

      return new SearchToolbarBinding(rootView, titleView, toolbar, voiceSearchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
