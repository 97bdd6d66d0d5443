/*
 * Shows the details of one payment passed in as a parcelable extra, in one of two layouts chosen
 * by the payment's type in onCreate: a trip with a map and info, cost and gain cards, or a special
 * payment with a description, a date and a placeholder image. For trips, onResume waits for both
 * the asynchronously delivered map and a one-shot layout signal before it places markers and moves
 * the camera, and onPause drops that subscription. Scrolling fades the toolbar from transparent to
 * opaque and recolours the up arrow. Map lifecycle calls go to the map view only for trips,
 * because only setupTripView creates it.
 */
package com.prironia.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.application.Application;
import com.prironia.model.Amount;
import com.prironia.model.Payment;
import com.prironia.model.Trip;
import com.prironia.region.MapProviderFactory;
import com.prironia.utils.DateFormatter;
import com.prironia.utils.connection.ConnectionUtils;
import com.prironia.view.MapSwitchView;
import com.prironia.view.ObservableScrollView;
import com.prironia.view.TripCostsView;
import com.prironia.view.TripGainsView;
import com.prironia.view.TripInfoView;
import com.google.a.a.Preconditions;

import net.syvodor.maps.AnyMap;
import net.syvodor.maps.MapContainerView;
import net.syvodor.maps.model.LatLng;
import net.syvodor.maps.model.LatLngBounds;
import net.syvodor.maps.model.MarkerOptions;

import rx.Observable;
import rx.Subscription;
import rx.h.BehaviorSubject;
import rx.h.PublishSubject;

/**
 * Registers itself as the scroll listener in onCreate so that scrolling can drive the toolbar's
 * transparency.
 */
public class PaymentDetailsActivity extends BaseActivity implements ObservableScrollView.OnScrollChangeListener {


    /**
     * Key shared by createIntent, which writes the payment, and onCreate, which reads it back.
     */
    private static final String EXTRA_PAYMENT = "com.prironia.activity.TripActivity.EXTRA_PAYMENT";
    /**
     * Passed straight to updateToolbarTransparency as an alpha value, so 0 gives a fully
     * transparent toolbar.
     */
    private static final int INIT_SCROLL_RATIO = 0;
    /**
     * Fixed zoom used by showRoundTrip, where there is only one point and no bounds to fit.
     */
    private static final float ZOOM_LEVEL_ROUNDTRIP = 16;
    /**
     * Delay in milliseconds, as taken by postDelayed, before showMap reveals the map.
     */
    private static final long MAP_LOAD_GRACE_TIME = 1000;

    private Toolbar toolbar;
    private ObservableScrollView scrollView;
    private Drawable upArrow;
    private ImageView placeholderView;

    private View mapContainer;
    private ProgressBar progressBar;
    MapContainerView mapContainerView;
    /**
     * Holds the map-and-layout subscription from onResume; it stays null for special payments and
     * when offline.
     */
    private Subscription subscription;

    private Payment payment;
    private AnyMap map;
    /**
     * A BehaviorSubject replays the latest map to each new subscriber, so a subscription made in a
     * later onResume still receives a map that was delivered earlier.
     */
    private BehaviorSubject<AnyMap> mapBehaviorSubject = BehaviorSubject.create();
    /**
     * Emits once after the map view's first global layout; paired with mapLayoutDone in onResume.
     */
    PublishSubject<Boolean> mapLayoutFinished = PublishSubject.create();
    private boolean mapLayoutDone;

    /**
     * Set by the members injector; onCreate must inject before setupTripView reads it.
     */
    MapProviderFactory mapProviderFactory;

    /**
     * Throws a NullPointerException through Preconditions when payment is null, so the activity is
     * never started without its extra.
     */
    public static Intent createIntent(final Context context, final Payment payment) {
        Preconditions.checkNotNull(payment, "This activity needs an extra payment to be started");
        final Intent intent = new Intent(context, PaymentDetailsActivity.class);
        intent.putExtra(EXTRA_PAYMENT, payment);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Application) getApplication()).getApplicationComponent().inject(this);

        setContentView(R.layout.activity_trip_);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        scrollView = (ObservableScrollView) findViewById(R.id.scroll);
        scrollView.setOnScrollChangeListener(this);

        placeholderView = (ImageView) findViewById(R.id.trip_placeholder);

        payment = getIntent().getParcelableExtra(EXTRA_PAYMENT);
        upArrow = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back);

        // Picks the layout; each branch hides the card that belongs to the other type.
        switch (payment.type) {
            case TRIP:
                setTitle(R.string.title_activity_trip);
                setupTripView(savedInstanceState);
                break;
            case SPECIAL_PAYMENT:
                setTitle(R.string.title_activitiy_special_payment);
                setupSpecialPaymentView();
                break;
        }
    }

    /**
     * Special payments have no map, so the placeholder image is shown at once and the toolbar
     * starts transparent.
     */
    private void setupSpecialPaymentView() {
        findViewById(R.id.card_view_map).setVisibility(View.GONE);
        showPlaceholder();
        updateToolbarTransparency(INIT_SCROLL_RATIO);
        setupSpecialPaymentsDetails();
        setupTotalAmount(payment.specialPay.amountGross, payment.specialPay.amountNet, payment.specialPay.amountVat);
    }

    private void setupSpecialPaymentsDetails() {
        ((TextView) findViewById(R.id.special_payment_details)).setText(payment.specialPay.description);
        ((TextView) findViewById(R.id.special_payment_details_date)).setText(DateFormatter.formatSpecialPaymentDetailsDate(this, payment.specialPay.created));
    }

    /**
     * Builds the trip layout and starts the two asynchronous steps, map delivery and first layout,
     * that onResume later combines.
     */
    private void setupTripView(final Bundle savedInstanceState) {
        findViewById(R.id.card_view_specialpayment).setVisibility(View.GONE);

        mapContainer = findViewById(R.id.map_container);
        progressBar = (ProgressBar) findViewById(R.id.map_progress);
        progressBar.setActivated(true);
        // The switch view returns the provider-specific map view that all later map lifecycle
        // calls go to.
        mapContainerView = ((MapSwitchView) findViewById(R.id.map_view)).switchView(this, mapProviderFactory);
        // if the map provider supports a reveal animation of the map, the transparent
        // surface can be set to invisible by default and only been shown when the animation will start.
        if (mapProviderFactory.getMapsConfiguration().getSupportedFeatures().contains(AnyMap.Feature.REVEALABLE)) {
            // Hidden here so that showMap can later reveal it with an animation; for other
            // providers it stays visible throughout.
            mapContainerView.setVisibility(View.INVISIBLE);
        }
        // Forwards the saved state to the map view before getMapAsync is requested below.
        mapContainerView.onCreate(savedInstanceState);
        mapContainerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A PublishSubject keeps nothing for later subscribers, so the flag records that
                // the layout has happened for subscriptions made after this point.
                mapLayoutDone = true;
                mapLayoutFinished.onNext(true);
                // Removing the listener makes the layout signal fire only once.
                mapContainerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        setupPaymentProfileNameView();
        setupInfoView();
        setupCostsView();
        setupGainsView();
        setupDisclaimerView();

        setupTotalAmount(payment.trip.usageAmountGross, payment.trip.usageAmountNet, payment.trip.usageAmountVat);

        // The map is kept in a field for showTrip and showRoundTrip and pushed into the subject
        // that onResume waits on.
        mapContainerView.getMapAsync(map -> {
            map.getUiSettings().setMapToolbarEnabled(false);
            PaymentDetailsActivity.this.map = map;
            mapBehaviorSubject.onNext(map);
        });

        // A ratio of 0 makes the toolbar fully transparent over the map at the start.
        updateToolbarBackground(0f);
    }

    /**
     * The profile row stays in its layout-defined state unless the trip carries a profile name.
     */
    private void setupPaymentProfileNameView() {
        if (payment.trip != null && payment.trip.usagePaymentProfileName != null) {
            findViewById(R.id.view_payment_profile_name_container).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.view_payment_profile_name_value)).setText(
                    String.format(getString(R.string.trip_payment_profile_name), payment.trip.usagePaymentProfileName));

        }
    }

    /**
     * The reveal animation runs only on Lollipop and newer; older versions just make the image
     * visible. Calling updateArrowColor with 0 while the placeholder is visible gives a white
     * arrow.
     */
    private void showPlaceholder() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            revealView(placeholderView);
        }
        placeholderView.setVisibility(View.VISIBLE);
        updateArrowColor(0f);
    }

    private void updateToolbarBackground(float ratio) {
        // Clamps the ratio to 0..255; for example 0.5 gives (int) 127.5 = 127, 1.3 gives 255 and
        // -0.2 gives 0.
        int newAlpha = ratio >= 1f ? 255 : ratio <= 0 ? 0 : (int) (255 * ratio);
        updateToolbarTransparency(newAlpha);
    }

    private void updateArrowColor(float ratio) {
        // White only when the view is scrolled to the top and the placeholder is visible; any
        // scroll, or a hidden placeholder, gives the dark colour.
        int colorRes = (ratio > 0) || placeholderView.getVisibility() != View.VISIBLE ? R.color.black87transparent : R.color.white;
        upArrow.setColorFilter(ContextCompat.getColor(this, colorRes), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }

    /**
     * Divides the scroll offset by the distance between the toolbar's bottom edge and the map
     * container's bottom edge; for example a toolbar bottom at 56, a map bottom at 256 and scrollY
     * 100 give 100 / 200 = 0.5. A zero distance returns 0 rather than dividing by zero.
     */
    private float getScrollRatio() {
        float toolbarMapBorder = toolbar.getY() + toolbar.getHeight();
        float scrollY = scrollView.getScrollY();
        float toolbarMapBorderBase = mapContainer.getY() + mapContainer.getHeight();
        return (toolbarMapBorderBase - toolbarMapBorder) != 0 ? (scrollY / (toolbarMapBorderBase - toolbarMapBorder)) : 0;
    }

    private void updateToolbarTransparency(int alpha) {
        // Adds the alpha in the top byte to a value whose low 24 bits are all set, which is white
        // in Android's ARGB layout; alpha 0 gives transparent white and 255 gives opaque white
        // once the shift overflows into a negative int.
        toolbar.setBackgroundColor((16777215 + (alpha << 24)));
        // With the low 24 bits zero, the title is black at the same alpha as the background.
        toolbar.setTitleTextColor(alpha << 24);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            findViewById(R.id.toolbar_shadow).setAlpha(alpha);
        }
    }

    /**
     * Places start and end markers centred on their coordinates and frames both points on the map.
     */
    private void showTrip(final LatLng start, final LatLng end) {
        // configure start marker
        MarkerOptions startMarkerOptions = new MarkerOptions();
        startMarkerOptions.icon(mapProviderFactory.getBitmapDescriptorFactory().fromResource(R.drawable.ic_marker_startpoint));
        startMarkerOptions.position(start);
        startMarkerOptions.anchor(0.5f, 0.5f);
        map.addMarker(startMarkerOptions);

        // configure end marker
        MarkerOptions endMarkerOptions = new MarkerOptions();
        endMarkerOptions.icon(mapProviderFactory.getBitmapDescriptorFactory().fromResource(R.drawable.ic_marker_endpoint));
        endMarkerOptions.position(end);
        endMarkerOptions.anchor(0.5f, 0.5f);
        map.addMarker(endMarkerOptions);

        // calculate bounds
        LatLngBounds bounds = LatLngBounds.builder()
                .include(start)
                .include(end)
                .build();

        // move and zoom camera to contain full route
        map.moveCamera(mapProviderFactory.getCameraUpdateFactory().newLatLngBounds(bounds, 0));
        // Reads the zoom that the bounds fit produced, so the next move can zoom one level further
        // out around the same centre; with zero padding the fit would otherwise put the markers at
        // the map's edge.
        float currentZoom = (float) (map.getCameraPosition().zoom);
        map.moveCamera(mapProviderFactory.getCameraUpdateFactory().newLatLngZoom(bounds.getCenter(), currentZoom - 1));

        // Only takes effect for revealable providers; see showMap.
        showMap();
    }

    /**
     * Used when the start and end coordinates are equal, so a single marker is drawn with the
     * fixed zoom.
     */
    private void showRoundTrip(final LatLng locationCoordinates) {
        // configure marker
        MarkerOptions startMarkerOptions = new MarkerOptions();
        startMarkerOptions.icon(mapProviderFactory.getBitmapDescriptorFactory().fromResource(R.drawable.ic_marker_endpoint));
        startMarkerOptions.position(locationCoordinates);
        startMarkerOptions.anchor(0.5f, 0.5f);
        map.addMarker(startMarkerOptions);

        // change camera projection
        map.moveCamera(mapProviderFactory.getCameraUpdateFactory().newLatLngZoom(locationCoordinates, ZOOM_LEVEL_ROUNDTRIP));

        showMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Special payments never create mapContainerView, so everything below applies to trips
        // only.
        if (payment.type == Payment.Type.SPECIAL_PAYMENT) {
            return;
        }
        mapContainerView.onResume();

        setupInfoView();

        // With no connection the progress bar is removed and the placeholder replaces the map, and
        // no subscription is made.
        if (!ConnectionUtils.isConnectedToInternet(this)) {
            removeProgressBar();
            showPlaceholder();
        } else {
            // combineLatest emits only after both sources have a value; if the layout has already
            // happened, just(true) stands in for the PublishSubject, which would not replay it.
            // take(1) keeps the layout side to a single value, and any error falls back to the
            // placeholder.
            subscription = Observable
                    .combineLatest(mapBehaviorSubject, mapLayoutDone ? Observable.just(true) : mapLayoutFinished.take(1), (map, aBoolean) -> map)
                    .doOnNext(map -> removeProgressBar())
                    .subscribe(
                            map -> showTripOnMap(),
                            e -> showPlaceholder());
        }
    }

    /**
     * Equal start and end coordinates count as a round trip; if either coordinate is null, the
     * placeholder is shown instead of the map.
     */
    private void showTripOnMap() {
        LatLng start = payment.trip.usageStartCoordinates;
        LatLng end = payment.trip.usageEndCoordinates;
        if (start != null && end != null) {
            if (start.equals(end)) {
                showRoundTrip(start);
            } else {
                showTrip(start, end);
            }
        } else {
            showPlaceholder();
        }
    }

    private void removeProgressBar() {
        progressBar.setActivated(false);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // mapContainerView exists only for trips, so other types skip the forward.
        if (payment.type != Payment.Type.TRIP) {
            return;
        }
        mapContainerView.onLowMemory();
    }

    @Override
    protected void onPause() {
        if (payment.type == Payment.Type.TRIP) {
            mapContainerView.onPause();
        }
        // Unsubscribing stops a pending map callback from drawing while the activity is paused;
        // onResume subscribes again.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (payment.type == Payment.Type.TRIP) {
            mapContainerView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Only the home item is handled here; all other items go to the superclass.
        boolean handled = true;

        if (item.getItemId() == android.R.id.home) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    Intent upIntent = NavUtils.getParentActivityIntent(this);
                    // The parent intent carries a fragment tag under this extra key.
                    upIntent.putExtra("EXTRA_SHOW_FRAGMENT", "TAG_FRAGMENT_TRIPS");
                    // When this activity runs outside its parent's task, a new back stack is
                    // built; otherwise the existing parent is brought back.
                    if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                        TaskStackBuilder.create(this)
                                .addNextIntent(upIntent)
                                .startActivities();
                    } else {
                        NavUtils.navigateUpTo(this, upIntent);
                    }
                    break;
                default:
                    break;
            }
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * Fills the gross, net and VAT rows from each Amount's toString, which the "%s" format passes
     * through unchanged, and picks the header text by payment type.
     */
    private void setupTotalAmount(Amount totalAmountGross, Amount totalAmountNet, Amount totalAmountVat) {
        String totalAmountString = String.format("%s", totalAmountGross.toString());
        String totalNetAmountString = String.format("%s", totalAmountNet.toString());
        String totalTaxAmountString = String.format("%s", totalAmountVat.toString());

        ((TextView) findViewById(R.id.trip_amount)).setText(totalAmountString);
        ((TextView) findViewById(R.id.trip_amount_net)).setText(totalNetAmountString);
        ((TextView) findViewById(R.id.trip_amount_vat)).setText(totalTaxAmountString);

        ((TextView) findViewById(R.id.trip_gross_net_vat_header))
                .setText(payment.type == Payment.Type.TRIP ? getString(R.string.fragment_payment_trip) : getString(R.string.fragment_payment_special));
    }


    /**
     * The disclaimer text depends on Trip.showGrossAmount, which selects the gross or the net
     * wording.
     */
    private void setupDisclaimerView() {
        ((TextView) findViewById(R.id.trip_disclaimer))
                .setText(Trip.showGrossAmount() ? getString(R.string.trip_disclaimer_gross)
                        : getString(R.string.trip_disclaimer_netto));
    }

    /**
     * The gains card appears only when the trip has free minutes or a goodwill amount; otherwise
     * it is hidden.
     */
    private void setupGainsView() {
        if (payment.trip != null) {
            TripGainsView tripGains = (TripGainsView) findViewById(R.id.trip_gains);
            if (payment.trip.hasFreeMinutes() || payment.trip.hasGoodwillAmount()) {
                tripGains.setVisibility(View.VISIBLE);
                tripGains.set(new Trip.GainsItem(
                        payment.trip.freeMinutesAmountTotal(),
                        payment.trip.goodwillAmount(),
                        payment.trip.discounts));
            } else {
                tripGains.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The costs card appears when any of drive amount, park amount or extra distance is present.
     */
    private void setupCostsView() {
        if (payment.trip != null) {
            TripCostsView tripCosts = (TripCostsView) findViewById(R.id.trip_costs);
            if (payment.trip.hasDriveAmount() || payment.trip.hasParkAmount() || payment.trip.hasMoreKm()) {
                tripCosts.setVisibility(View.VISIBLE);
                tripCosts.set(new Trip.CostsItem(
                        payment.trip.driveAmount(),
                        payment.trip.driveDurationInMinutes,
                        payment.trip.parkAmount(),
                        payment.trip.parkDurationInMinutes,
                        payment.trip.costDistanceAmount(),
                        payment.trip.costDistance));
            } else {
                tripCosts.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the start and end address and time card; it runs from both setupTripView and onResume.
     */
    private void setupInfoView() {
        if (payment.trip != null) {
            TripInfoView tripInfo = (TripInfoView) findViewById(R.id.trip_info);
            tripInfo.set(new Trip.TripInfoItem(
                    payment.trip.usageStartAddress,
                    payment.trip.usageStartTime,
                    payment.trip.usageEndAddress,
                    payment.trip.usageEndTime));
        }

    }

    /**
     * Animates a circle from the view's centre, in parent coordinates, out to the larger of its
     * width and height.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void revealView(View container) {
        if (container == null) {
            return;
        }

        int cx = (container.getLeft() + container.getRight()) / 2;
        int cy = (container.getTop() + container.getBottom()) / 2;
        int finalRadius = Math.max(container.getWidth(), container.getHeight());

        // Skips the animation when the view has not been laid out, where bounds of 0 make the
        // centre or the radius zero.
        if (cx == 0 || cy == 0 || finalRadius == 0) {
            return;
        }

        ViewAnimationUtils.createCircularReveal(container, cx, cy, 0, finalRadius).start();
    }

    /**
     * Only revealable providers hide the map view in setupTripView, so only they need the delayed
     * reveal here.
     */
    private void showMap() {
        if (mapProviderFactory.getMapsConfiguration().getSupportedFeatures().contains(AnyMap.Feature.REVEALABLE)) {
            mapContainerView.postDelayed(() -> {
                // The delayed action can run after the user has left, so it does nothing once the
                // activity is finishing.
                if (isFinishing()) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    revealView(mapContainerView);
                }
                mapContainerView.setVisibility(View.VISIBLE);
            }, MAP_LOAD_GRACE_TIME);
        }
    }

    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        // Special payments never set mapContainer, which getScrollRatio reads, so scrolling
        // changes nothing for them.
        if (payment.type != Payment.Type.TRIP) {
            return;
        }
        float scrollRatio = getScrollRatio();
        updateToolbarBackground(scrollRatio);
        updateArrowColor(scrollRatio);
    }

}
