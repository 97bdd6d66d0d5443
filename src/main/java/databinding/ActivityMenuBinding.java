/*
 * Holds typed references to every view the menu layout requires, so callers never repeat id
 * lookups. Either inflate overload builds the tree from R.layout.activity_menu and passes it to
 * bind. bind looks up all twenty-five required ids in a fixed order and, only when each one is
 * found, passes them to the private constructor with the root cast to FrameLayout. All fields are
 * final and set once, and each call to bind or inflate returns a new binding for the tree it was
 * given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import feature.loyalty.box.LoyaltyRewardsBox;
import feature.menu.main.R;
import view.CollapsingToolbar;

/**
 * ViewBinding for activity_menu.xml: the menu's header (app bar, cycling image, logo, loyalty box), the profile and the menu's entries.
 */
public final class ActivityMenuBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is typed as FrameLayout because bind casts the
   * root view to that class before storing it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbar scrim;

  @NonNull
  public final ImageView cyclingImage;

  @NonNull
  public final ImageView brandLogo;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout menuContainer;

  /**
   * Declared as a plain View, so callers get only the View API here (visibility, background,
   * layout params) unless they cast it themselves.
   */
  @NonNull
  public final View headerBackground;

  @NonNull
  public final LoyaltyRewardsBox loyaltyHeader;

  @NonNull
  public final LinearLayout loggedInMenuTop;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final LinearLayout menuBody;

  @NonNull
  public final TextView profile;

  @NonNull
  public final TextView tripsAndInvoices;

  @NonNull
  public final TextView payments;

  @NonNull
  public final TextView passSubscription;

  @NonNull
  public final TextView friendsReferral;

  @NonNull
  public final TextView rent;

  @NonNull
  public final TextView legalMenu;

  @NonNull
  public final TextView settings;

  @NonNull
  public final TextView contact;

  @NonNull
  public final TextView careers;

  @NonNull
  public final TextView obligatoryCancellation;

  @NonNull
  public final Button loginRegisterButton;

  /**
   * Also held as a plain View, like headerBackground, so the binding makes no assumption about its
   * concrete class beyond View.
   */
  @NonNull
  public final View snowFall;

  /**
   * Takes the already resolved views in the same order bind looks them up. It is private, so a
   * binding can only come from bind, which passes nothing that failed its null check.
   */
  private ActivityMenuBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar, @NonNull CollapsingToolbar scrim, @NonNull ImageView cyclingImage, @NonNull ImageView brandLogo, @NonNull LinearLayout header, @NonNull Toolbar toolbar, @NonNull LinearLayout menuContainer, @NonNull View headerBackground, @NonNull LoyaltyRewardsBox loyaltyHeader, @NonNull LinearLayout loggedInMenuTop, @NonNull TextView profileName, @NonNull LinearLayout menuBody, @NonNull TextView profile, @NonNull TextView tripsAndInvoices, @NonNull TextView payments, @NonNull TextView passSubscription, @NonNull TextView friendsReferral, @NonNull TextView rent, @NonNull TextView legalMenu, @NonNull TextView settings, @NonNull TextView contact, @NonNull TextView careers, @NonNull TextView obligatoryCancellation, @NonNull Button loginRegisterButton, @NonNull View snowFall) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.scrim = scrim;
    this.cyclingImage = cyclingImage;
    this.brandLogo = brandLogo;
    this.header = header;
    this.toolbar = toolbar;
    this.menuContainer = menuContainer;
    this.headerBackground = headerBackground;
    this.loyaltyHeader = loyaltyHeader;
    this.loggedInMenuTop = loggedInMenuTop;
    this.profileName = profileName;
    this.menuBody = menuBody;
    this.profile = profile;
    this.tripsAndInvoices = tripsAndInvoices;
    this.payments = payments;
    this.passSubscription = passSubscription;
    this.friendsReferral = friendsReferral;
    this.rent = rent;
    this.legalMenu = legalMenu;
    this.settings = settings;
    this.contact = contact;
    this.careers = careers;
    this.obligatoryCancellation = obligatoryCancellation;
    this.loginRegisterButton = loginRegisterButton;
    this.snowFall = snowFall;
  }

  /**
   * Returns the FrameLayout that inflate produced or that the caller handed to bind; this is the
   * view to place on screen or add to a container.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment, so the root's layout params are not resolved
   * against any container.
   */
  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, even when a parent is given, so the parent only
   * supplies layout params. When attachToParent is true the root is added with addView afterwards,
   * which needs a non-null parent.
   */
  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before searching, so when a lookup returns null the break leaves the block
   * with id still naming that view, and the exception reports the first missing one. For example,
   * if toolbar is absent, the lookups stop after header, id equals R.id.toolbar, and the message
   * ends with that id's resource name.
   */
  @NonNull
  public static ActivityMenuBinding bind(@NonNull View rootView) {
    // The zero is only an initial value: the block's first statement replaces it with a real id
    // before any break can reach the exception.
    int id = 0;
    missingId: {
      id = R.id.app_bar;
      // Each result is assigned to a typed local, so a view of a different class under this id
      // throws ClassCastException at this assignment instead of returning null.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      id = R.id.scrim;
      CollapsingToolbar scrim = ViewBindings.findChildViewById(rootView, id);
      if (scrim == null) {
        break missingId;
      }
      id = R.id.cycling_image;
      ImageView cyclingImage = ViewBindings.findChildViewById(rootView, id);
      if (cyclingImage == null) {
        break missingId;
      }
      id = R.id.brand_logo;
      ImageView brandLogo = ViewBindings.findChildViewById(rootView, id);
      if (brandLogo == null) {
        break missingId;
      }
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.menu_container;
      LinearLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }
      id = R.id.header_background;
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }
      id = R.id.loyalty_header;
      LoyaltyRewardsBox loyaltyHeader = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyHeader == null) {
        break missingId;
      }
      id = R.id.logged_in_menu_top;
      LinearLayout loggedInMenuTop = ViewBindings.findChildViewById(rootView, id);
      if (loggedInMenuTop == null) {
        break missingId;
      }
      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }
      id = R.id.menu_body;
      LinearLayout menuBody = ViewBindings.findChildViewById(rootView, id);
      if (menuBody == null) {
        break missingId;
      }
      id = R.id.profile;
      TextView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }
      id = R.id.trips_and_invoices;
      TextView tripsAndInvoices = ViewBindings.findChildViewById(rootView, id);
      if (tripsAndInvoices == null) {
        break missingId;
      }
      id = R.id.payments;
      TextView payments = ViewBindings.findChildViewById(rootView, id);
      if (payments == null) {
        break missingId;
      }
      id = R.id.pass_subscription;
      TextView passSubscription = ViewBindings.findChildViewById(rootView, id);
      if (passSubscription == null) {
        break missingId;
      }
      id = R.id.friends_referral;
      TextView friendsReferral = ViewBindings.findChildViewById(rootView, id);
      if (friendsReferral == null) {
        break missingId;
      }
      id = R.id.rent;
      TextView rent = ViewBindings.findChildViewById(rootView, id);
      if (rent == null) {
        break missingId;
      }
      id = R.id.legal_menu;
      TextView legalMenu = ViewBindings.findChildViewById(rootView, id);
      if (legalMenu == null) {
        break missingId;
      }
      id = R.id.settings;
      TextView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }
      id = R.id.contact;
      TextView contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }
      id = R.id.careers;
      TextView careers = ViewBindings.findChildViewById(rootView, id);
      if (careers == null) {
        break missingId;
      }
      id = R.id.obligatory_cancellation;
      TextView obligatoryCancellation = ViewBindings.findChildViewById(rootView, id);
      if (obligatoryCancellation == null) {
        break missingId;
      }
      id = R.id.login_register_button;
      Button loginRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (loginRegisterButton == null) {
        break missingId;
      }
      id = R.id.snow_fall;
      View snowFall = ViewBindings.findChildViewById(rootView, id);
      if (snowFall == null) {
        break missingId;
      }
      // Reached only when all twenty-five lookups succeeded; the cast throws ClassCastException if
      // the layout's root is not a FrameLayout.
      return new ActivityMenuBinding((FrameLayout) rootView, appBar, scrim, cyclingImage, brandLogo, header, toolbar, menuContainer, headerBackground, loyaltyHeader, loggedInMenuTop, profileName, menuBody, profile, tripsAndInvoices, payments, passSubscription, friendsReferral, rent, legalMenu, settings, contact, careers, obligatoryCancellation, loginRegisterButton, snowFall);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message, and it throws Resources.NotFoundException if the id
    // is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
