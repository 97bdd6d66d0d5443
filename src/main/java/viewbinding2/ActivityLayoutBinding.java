/*
 * Holds typed references to the views of one inflated layout, its CoordinatorLayout root and
 * twenty-six children, so callers read fields instead of looking views up by ID. inflate() creates
 * the hierarchy from MenuResources.layout.activityLayout and hands the root to bind(). bind()
 * finds every child by its ID in a fixed order and builds the binding only when all are found. A
 * missing view stops binding with a NullPointerException naming the first absent ID. Once built,
 * every field is final and refers into the same view tree returned by getRoot().
 */
package viewbinding2;

import binding.ViewBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.jetradarmobile.snowfall.SnowfallView;

import feature.loyalty.box.LoyaltyRewardsBox;
import feature.menu.main.MenuResources;

import view.CollapsingToolbar;
import view.Divider;
import view.LoggedInVisibilityFrameLayout;
import view.StatusBarToolbar;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot(). Instances come only
 * from bind(), since the constructor is private and inflate() delegates to bind().
 */
public final class ActivityLayoutBinding implements ViewBinding {
    /**
     * Kept private and typed as CoordinatorLayout; getRoot() is its only accessor, and bind()
     * supplies it by casting the view it was given.
     */
    @NonNull
    private final CoordinatorLayout rootLayout;

    /**
     * Each public view field is assigned once in the constructor from a lookup in bind() that
     * passed a null check, so readers need no null checks of their own.
     */
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final CollapsingToolbar collapsingToolbar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Divider divider;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final LoggedInVisibilityFrameLayout loggedInLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final LoyaltyRewardsBox loyaltyRewardsBox;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView doorText;

    @NonNull
    public final AppCompatTextView badgeText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final SnowfallView snowfallView;

    @NonNull
    public final StatusBarToolbar statusBarToolbar;

    @NonNull
    public final TextView lastText;

    /**
     * Takes the root followed by the twenty-six children in the same order bind() finds them.
     * Arguments are positional and several share the TextView type, so adding or moving a view
     * means changing this list, the fields and the call in bind() together.
     */
    private ActivityLayoutBinding(@NonNull
    CoordinatorLayout rootLayout, @NonNull
    AppBarLayout appBarLayout, @NonNull
    ShapeableImageView avatarImage, @NonNull
    CollapsingToolbar collapsingToolbar, @NonNull
    TextView titleText, @NonNull
    Divider divider, @NonNull
    TextView subtitleText, @NonNull
    TextView captionText, @NonNull
    ImageView iconImage, @NonNull
    TextView priceText, @NonNull
    TextView detailText, @NonNull
    LoggedInVisibilityFrameLayout loggedInLayout, @NonNull
    ConstraintLayout contentLayout, @NonNull
    TextView footerText, @NonNull
    LoyaltyRewardsBox loyaltyRewardsBox, @NonNull
    LinearLayout linearLayout, @NonNull
    NestedScrollView scrollView, @NonNull
    TextView amountText, @NonNull
    TextView doorText, @NonNull
    AppCompatTextView badgeText, @NonNull
    TextView dateText, @NonNull
    TextView timeText, @NonNull
    TextView noteText, @NonNull
    ImageView bannerImage, @NonNull
    SnowfallView snowfallView, @NonNull
    StatusBarToolbar statusBarToolbar, @NonNull
    TextView lastText) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.avatarImage = avatarImage;
        this.collapsingToolbar = collapsingToolbar;
        this.titleText = titleText;
        this.divider = divider;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.iconImage = iconImage;
        this.priceText = priceText;
        this.detailText = detailText;
        this.loggedInLayout = loggedInLayout;
        this.contentLayout = contentLayout;
        this.footerText = footerText;
        this.loyaltyRewardsBox = loyaltyRewardsBox;
        this.linearLayout = linearLayout;
        this.scrollView = scrollView;
        this.amountText = amountText;
        this.doorText = doorText;
        this.badgeText = badgeText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.noteText = noteText;
        this.bannerImage = bannerImage;
        this.snowfallView = snowfallView;
        this.statusBarToolbar = statusBarToolbar;
        this.lastText = lastText;
    }

    /**
     * Returns the same object that was passed to bind(), which for inflate() callers is the
     * freshly inflated layout root.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and no attaching, so the inflated root gets no layout parameters
     * from a container. The caller must add it to a view tree itself.
     */
    @NonNull
    public static ActivityLayoutBinding inflate(@NonNull
    LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLayoutBinding inflate(@NonNull
    LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attachToParent is true. parent is
        // still passed so it can supply layout parameters for the new root, and attaching is done
        // by the explicit addView below. Attaching here would make inflate return parent rather
        // than the layout root, and bind() would then search and cast the wrong view.
        View root = inflater.inflate(MenuResources.layout.activityLayout, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it. The
        // single-argument inflate() never takes this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind() runs after attaching, so if a view is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    /**
     * Accepts any view whose hierarchy holds all twenty-six IDs, and the root itself must be a
     * CoordinatorLayout. A view found under an ID but of another type fails its cast with
     * ClassCastException rather than the missing-view error.
     */
    @NonNull
    public static ActivityLayoutBinding bind(@NonNull
    View rootView) {
        // Holds the ID of the lookup being tried, so after a break it still names the view that
        // was not found.
        int id;
        // Labeled block: a failed lookup breaks out to the shared error path after it, and the
        // only way to leave without an exception is the return at its end. For example, if
        // appBarLayout and avatarImage exist but collapsingToolbar does not, id holds
        // MenuResources.ViewIds.collapsingToolbar when the break runs, and the later views are
        // never searched.
        missingId: {
            id = MenuResources.ViewIds.appBarLayout;
            // Casting a null result succeeds in Java, so an absent view is caught by the null
            // check below rather than by the cast.
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = MenuResources.ViewIds.avatarImage;
            ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = MenuResources.ViewIds.collapsingToolbar;
            CollapsingToolbar collapsingToolbar = (CollapsingToolbar) ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = MenuResources.ViewIds.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = MenuResources.ViewIds.divider;
            Divider divider = (Divider) ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = MenuResources.ViewIds.subtitleText;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = MenuResources.ViewIds.captionText;
            TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = MenuResources.ViewIds.iconImage;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = MenuResources.ViewIds.priceText;
            TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = MenuResources.ViewIds.detailText;
            TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = MenuResources.ViewIds.loggedInLayout;
            LoggedInVisibilityFrameLayout loggedInLayout = (LoggedInVisibilityFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (loggedInLayout == null) {
                break missingId;
            }

            id = MenuResources.ViewIds.contentLayout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = MenuResources.ViewIds.footerText;
            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = MenuResources.ViewIds.loyaltyRewardsBox;
            LoyaltyRewardsBox loyaltyRewardsBox = (LoyaltyRewardsBox) ViewBindings.findChildViewById(rootView, id);
            if (loyaltyRewardsBox == null) {
                break missingId;
            }

            id = MenuResources.ViewIds.linearLayout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = MenuResources.ViewIds.scrollView;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = MenuResources.ViewIds.amountText;
            TextView amountText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = MenuResources.ViewIds.doorText;
            TextView doorText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (doorText == null) {
                break missingId;
            }

            id = MenuResources.ViewIds.badgeText;
            AppCompatTextView badgeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }

            id = MenuResources.ViewIds.dateText;
            TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = MenuResources.ViewIds.timeText;
            TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = MenuResources.ViewIds.noteText;
            TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = MenuResources.ViewIds.bannerImage;
            ImageView bannerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bannerImage == null) {
                break missingId;
            }

            id = MenuResources.ViewIds.snowfallView;
            SnowfallView snowfallView = (SnowfallView) ViewBindings.findChildViewById(rootView, id);
            if (snowfallView == null) {
                break missingId;
            }

            id = MenuResources.ViewIds.statusBarToolbar;
            StatusBarToolbar statusBarToolbar = (StatusBarToolbar) ViewBindings.findChildViewById(rootView, id);
            if (statusBarToolbar == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means all twenty-six searches returned
            // non-null views.
            id = MenuResources.ViewIds.lastText;
            TextView lastText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lastText == null) {
                break missingId;
            }

            // rootView is cast only here, after all children were found. A root of the wrong type
            // therefore surfaces as ClassCastException only when the layout is otherwise complete.
            return new ActivityLayoutBinding((CoordinatorLayout) rootView, appBarLayout, avatarImage, collapsingToolbar, titleText, divider, subtitleText, captionText, iconImage, priceText, detailText, loggedInLayout, contentLayout, footerText, loyaltyRewardsBox, linearLayout, scrollView, amountText, doorText, badgeText, dateText, timeText, noteText, bannerImage, snowfallView, statusBarToolbar, lastText);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name using the root view's resources, so the message names the missing view rather than
        // a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
