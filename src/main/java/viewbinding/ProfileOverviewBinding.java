/*
 * Gives typed access to the thirteen required child views of the profile_overview layout. inflate
 * creates the layout and passes its root to bind. bind checks each id in turn and either returns a
 * binding holding every view or throws NullPointerException naming the first id absent from the
 * tree. The references are final and fixed when the binding is built, so each inflated tree needs
 * its own binding.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import feature.account.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

import gardania.ui.GardaNia;

import view.ButtonWithLoading;

public final class ProfileOverviewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the layout's ConstraintLayout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accountImage;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ButtonWithLoading loadingButton;

  @NonNull
  public final TextView primaryTitle;

  @NonNull
  public final TextView primarySubtitle;

  @NonNull
  public final ShimmerLayout shimmerContent;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final RadioGroup toggleGroup;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final ScrollView scrollContent;

  /**
   * Filled from the view with id sticky_message; the field name does not match the id, so trace it
   * to the layout by that id.
   */
  @NonNull
  public final GardaNia gardaNiaConvergence;

  /**
   * Filled from the view with id status_text, not from an id named after the field.
   */
  @NonNull
  public final TextView tokenExpiry;

  private ProfileOverviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView accountImage,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout contentLayout,
      @NonNull ButtonWithLoading loadingButton, @NonNull TextView primaryTitle,
      @NonNull TextView primarySubtitle, @NonNull ShimmerLayout shimmerContent,
      @NonNull TextView subtitle, @NonNull RadioGroup toggleGroup,
      @NonNull LinearLayout topLayout, @NonNull ScrollView scrollContent,
      @NonNull GardaNia gardaNiaConvergence, @NonNull TextView tokenExpiry) {
    this.rootView = rootView;
    this.accountImage = accountImage;
    this.appBarLayout = appBarLayout;
    this.contentLayout = contentLayout;
    this.loadingButton = loadingButton;
    this.primaryTitle = primaryTitle;
    this.primarySubtitle = primarySubtitle;
    this.shimmerContent = shimmerContent;
    this.subtitle = subtitle;
    this.toggleGroup = toggleGroup;
    this.topLayout = topLayout;
    this.scrollContent = scrollContent;
    this.gardaNiaConvergence = gardaNiaConvergence;
    this.tokenExpiry = tokenExpiry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileOverviewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root itself, which bind needs, instead of
    // the parent. parent must be non-null whenever attachToParent is true, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.profile_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileOverviewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its id into id and breaks out on null, so after the block id names
    // the first missing view. Checks run in the order written, so reordering them changes which id
    // an error reports.
    missingId: {
      id = R.id.account_image;
      ImageView accountImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (accountImage == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.loading_button;
      ButtonWithLoading loadingButton = (ButtonWithLoading) ViewBindings.findChildViewById(rootView, id);
      if (loadingButton == null) {
        break missingId;
      }

      id = R.id.primary_title;
      TextView primaryTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryTitle == null) {
        break missingId;
      }

      id = R.id.primary_subtitle;
      TextView primarySubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (primarySubtitle == null) {
        break missingId;
      }

      id = R.id.shimmer_content;
      // The cast throws ClassCastException if the view under shimmer_content has another type;
      // every lookup here casts the same way.
      ShimmerLayout shimmerContent = (ShimmerLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerContent == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.toggle_group;
      RadioGroup toggleGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      ScrollView scrollContent = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.sticky_message;
      GardaNia gardaNiaConvergence = (GardaNia) ViewBindings.findChildViewById(rootView, id);
      if (gardaNiaConvergence == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView tokenExpiry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tokenExpiry == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ProfileOverviewBinding((ConstraintLayout) rootView, accountImage, appBarLayout,
          contentLayout, loadingButton, primaryTitle, primarySubtitle, shimmerContent, subtitle,
          toggleGroup, topLayout, scrollContent, gardaNiaConvergence, tokenExpiry);
    }
    // Reached only through a break. getResourceName turns the numeric id left in id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
