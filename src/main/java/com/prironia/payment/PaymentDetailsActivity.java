/*
 * Shows the details of one payment, either a rental trip or a special payment, and the type extra
 * set by the two static intent builders decides which. onCreate reads that extra and takes one of
 * two setup paths. The trip path fills the trip, cost, extra-fee, car and remuneration views,
 * starts a pricing request and prepares the map. The special-payment path hides the trip and map
 * containers and shows a description, a date and amounts. For trips the route is drawn only after
 * the map is ready and the map view has been laid out, then the map is revealed after a delay; the
 * lifecycle callbacks pass on to the map container and scrolling fades the toolbar in, both only
 * for trips.
 */
package com.prironia.payment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.account.AccountType;
import com.prironia.activity.BaseActivity;
import com.prironia.communication.api.openapi.PricingApi;
import com.prironia.maps.MapFactory;
import com.prironia.maps.MapInitState;
import com.prironia.maps.region.RegionChecker;
import com.prironia.model.Location;
import com.prironia.model.SpecialPay;
import com.prironia.model.pricing.LocationPricing;
import com.prironia.model.rentals.Cost;
import com.prironia.model.rentals.DrivenCar;
import com.prironia.model.rentals.PaymentDetails;
import com.prironia.model.rentals.Rental;
import com.prironia.model.rentals.Trip;
import com.prironia.provider.LocationsProvider;
import com.prironia.storage.SharedPreferenceWrapper;
import com.prironia.utils.DateFormatter;
import com.prironia.utils.StringUtil;
import com.prironia.utils.maps.MapAvailability;
import com.prironia.view.MapSwitchView;
import com.prironia.view.ObservableScrollView;
import com.prironia.view.TripCarInfoView;
import com.prironia.view.TripCostsView;
import com.prironia.view.TripInfoView;
import com.prironia.view.TripPaymentView;

import java.beans.ConstructorProperties;
import java.util.List;

import net.syvodor.maps.MapContainerView;
import net.syvodor.maps.model.LatLng;
import net.syvodor.maps.model.LatLngBounds;
import net.syvodor.maps.model.MarkerOptions;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

@SuppressWarnings({"WeakerAccess", "Convert2MethodRef"})
public class PaymentDetailsActivity extends BaseActivity implements ObservableScrollView.OnScrollChangeListener {

    // Intent extra keys. The TYPE value decides which setup path onCreate takes, and so which of
    // the other two extras it reads.
    private static final String EXTRA_TYPE = "TYPE";
    private static final String EXTRA_RENTAL = "RENTAL";
    private static final String EXTRA_SPECIAL_PAY = "SPECIAL_PAY";

    // Package-visible and not set in this class; onCreate calls getComponent().inject(this) before
    // any of these is used.
    MapFactory mapSettings;
    PricingApi pricingService;
    LocationsProvider locationProvider;
    SharedPreferenceWrapper settingsStorage;
    // Guards the map SDK initializer: initMapSdk runs it only while this reports not initialized,
    // then marks it.
    MapInitState mapInitState;

    private MapContainerView mapContainer;
    // Set only in onMapReady. showPinAt and showTripMarkers use it and are reached only after
    // mapReadySubject emits, which onMapReady does after this assignment.
    private net.syvodor.maps.a_2 map;
    private ProgressBar progressBar;
    private Toolbar toolbar;
    private ObservableScrollView scrollView;
    private TripCostsView tripCostsView;
    private View mapContainerLayout;
    private Drawable backIcon;
    // Read from the intent in onCreate. mapContainer, mapContainerLayout and progressBar are
    // created only on the TRIP path, so the lifecycle and scroll callbacks check this before
    // touching them.
    private PaymentItem.PaymentType paymentType;

    // A BehaviorSubject keeps its latest value for later subscribers, so the map-ready signal is
    // not lost if it comes before loadRentalMap subscribes. layoutSubject is a PublishSubject; it
    // gets its value from the first layout pass, which comes after onCreate has subscribed.
    private final BehaviorSubject<Void> mapReadySubject = BehaviorSubject.create();
    private final PublishSubject<Boolean> layoutSubject = PublishSubject.create();
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    // Builds the intent for a special payment. onCreate reads the SpecialPay back with
    // getSerializableExtra, so it has to travel as a Serializable extra.
    public static Intent createSpecialPaymentIntent(Context context, SpecialPay specialPay) {
        Intent intent = new Intent(context, PaymentDetailsActivity.class);
        intent.putExtra(EXTRA_TYPE, PaymentItem.PaymentType.SPECIAL_PAYMENT);
        intent.putExtra(EXTRA_SPECIAL_PAY, specialPay);
        return intent;
    }

    // Builds the intent for a rental trip; onCreate reads the Rental back with getParcelableExtra.
    public static Intent createRentalIntent(Context context, Rental rental) {
        Intent intent = new Intent(context, PaymentDetailsActivity.class);
        intent.putExtra(EXTRA_TYPE, PaymentItem.PaymentType.TRIP);
        intent.putExtra(EXTRA_RENTAL, rental);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        setContentView(R.layout.activity_trip_details);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        scrollView = (ObservableScrollView) findViewById(R.id.view_scroll);
        scrollView.setOnScrollChangeListener(this);
        // The toolbar background can be fully transparent (trips start at alpha 0), so the back
        // arrow gets a fixed tint and is installed as the up indicator.
        backIcon = ContextCompat.getDrawable(this, R.drawable.ic_toolbar_back);
        tintBackIcon();

        // Callers must use one of the two builders: a missing TYPE extra gives null, and a switch
        // on a null enum throws.
        paymentType = (PaymentItem.PaymentType) getIntent().getSerializableExtra(EXTRA_TYPE);
        switch (paymentType) {
            case TRIP:
                setTitle(R.string.recent_rental_detail_title);
                Rental rental = getIntent().getParcelableExtra(EXTRA_RENTAL);
                setupTrip(savedInstanceState, rental);
                break;
            case SPECIAL_PAYMENT:
                setTitle(R.string.special_payments_details_title);
                SpecialPay specialPay = (SpecialPay) getIntent().getSerializableExtra(EXTRA_SPECIAL_PAY);
                setupSpecialPayment(specialPay);
                break;
        }
        // Runs after setupTrip's updateDisclaimer. For net-priced accounts its text replaces the
        // net disclaimer, and for other accounts the gross text stays.
        showTripDisclaimerOther();
        // Called last, after the amounts are set, so in a restricted region only the visibility of
        // the net and VAT rows changes; their text is still filled.
        hideVatFields();
    }

    private void hideVatFields() {
        if(isVatHidden()) {
            TextView totalNet = (TextView) findViewById(R.id.activity_trip_details_net_amount);
            TextView totalNetTitle = (TextView) findViewById(R.id.activity_trip_details_net);
            totalNet.setVisibility(View.GONE);
            totalNetTitle.setVisibility(View.GONE);

            TextView totalVat = (TextView) findViewById(R.id.activity_trip_details_vat_amount);
            TextView totalVatTitle = (TextView) findViewById(R.id.activity_trip_details_vat);
            totalVat.setVisibility(View.GONE);
            totalVatTitle.setVisibility(View.GONE);
        }
    }

    private void showTripDisclaimerOther() {
        if (AccountType.isNetPriced(getApplicationContext())) {
            TextView disclaimerView = (TextView) findViewById(R.id.trip_disclaimer);
            disclaimerView.setText(getString(R.string.recent_rentals_disclaimer_other));
        }
    }

    // Special payments have no trip and no map, so both containers are hidden and initMap never
    // runs; mapContainer stays null on this path.
    private void setupSpecialPayment(SpecialPay specialPay) {
        findViewById(R.id.trip_details_container).setVisibility(View.GONE);
        findViewById(R.id.view_map_container).setVisibility(View.GONE);

        ((TextView) findViewById(R.id.special_payments_description)).setText(specialPay.description);
        ((TextView) findViewById(R.id.special_payments_date)).setText(DateFormatter.formatDate(this, specialPay.created));

        showSpecialPaymentAmounts(specialPay);
    }

    // The order matters. initMap creates mapContainer, which loadRentalMap then uses, and
    // tripCostsView is assigned before loadRemunerations starts the pricing request whose result
    // updates it.
    private void setupTrip(Bundle savedInstanceState, Rental rental) {
        PaymentDetails paymentDetails = rental.paymentDetails;
        // Trips hide the special-payment block, the mirror image of setupSpecialPayment.
        findViewById(R.id.special_payments_details_container).setVisibility(View.GONE);

        initMap(savedInstanceState);

        TripInfoView tripInfoView = (TripInfoView) findViewById(R.id.trip_info_view);
        tripInfoView.setTrip(rental.trip);

        tripCostsView = (TripCostsView) findViewById(R.id.trip_cost_view);
        tripCostsView.setRental(rental);

        TripPaymentView tripExtraCostsView = (TripPaymentView) findViewById(R.id.trip_extra_costs_view);
        tripExtraCostsView.setPaymentDetails(paymentDetails.extraFeesDetails, paymentDetails.currency);

        TripCarInfoView tripCarInfoView = (TripCarInfoView) findViewById(R.id.trip_car_info_view);
        DrivenCar drivenCar = rental.trip.drivenCar;
        tripCarInfoView.update(drivenCar);

        loadRemunerations(rental, paymentDetails, drivenCar);

        showTripAmounts(paymentDetails);
        updateDisclaimer();
        loadRentalMap(rental);
    }

    private void loadRentalMap(Rental rental) {
        mapContainer.getMapAsync(this::onMapReady);
        // Starts with a fully transparent toolbar over the map; onScrollChanged raises the alpha
        // as the user scrolls.
        updateToolbarAlpha(0);

        // shows the trip once the map is ready and the map view has been laid out
        Subscription showMapRentalSubscription = Observable.a(
                mapReadySubject,
                layoutSubject.c(1),
                (mapReady, layoutDone) -> mapReady)
                .a(mapReady -> showTripRoute(rental, mapReady), throwable -> { });
        // Errors are swallowed, so a failed map load leaves the route undrawn without crashing.
        // The subscription is dropped in onDestroy.
        subscriptions.a(showMapRentalSubscription);
    }

    // Stores the map before emitting, because the emission drives showTripRoute, which reads
    // this.map.
    void onMapReady(net.syvodor.maps.a_2 map) {
        map.c().c(false);
        this.map = map;
        mapReadySubject.onNext(null);
    }

    // mapReady is a Void and always null; only the rental is used.
    void showTripRoute(Rental rental, Void mapReady) {
        showTripMarkers(rental.trip);
    }

    // Prepares the map before any map callback. The progress bar stays activated until
    // hideProgress runs, either after the reveal or in onResume when maps are unavailable.
    private void initMap(Bundle savedInstanceState) {
        mapContainerLayout = findViewById(R.id.view_map_container);
        progressBar = (ProgressBar) findViewById(R.id.view_progress);
        progressBar.setActivated(true);

        net.syvodor.maps.e mapSdkInitializer = mapSettings.getMapsConfiguration();
        initMapSdk(mapSdkInitializer);

        mapContainer = ((MapSwitchView) findViewById(R.id.view_map)).switchView(this, mapSettings);
        // A REVEALABLE configuration starts with the map invisible; revealContent makes it visible
        // later. Other configurations show the map at once and never schedule a reveal.
        if (mapSdkInitializer.a().contains(net.syvodor.maps.a_2.b_2.REVEALABLE)) {
            mapContainer.setVisibility(View.INVISIBLE);
        }
        mapContainer.onCreate(savedInstanceState);
        // Fires on the first global layout only: the listener removes itself after sending one
        // true into layoutSubject.
        mapContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                layoutSubject.onNext(true);

                // clean up, don't hang onto that ViewTreeObserver
                mapContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    // Runs the SDK initializer with the application context only while mapInitState reports it
    // uninitialized, then marks it, so a later call here skips the work.
    private void initMapSdk(net.syvodor.maps.e mapSdkInitializer) {
        if (!mapInitState.isInitialized()) {
            mapSdkInitializer.a(getApplicationContext());

            mapInitState.markInitialized();
        }
    }

    // Chooses the net or gross disclaimer text by account pricing type. For net-priced accounts,
    // showTripDisclaimerOther overwrites it afterwards.
    private void updateDisclaimer() {
        String disclaimer = AccountType.isNetPriced(this) ? getString(R.string.recent_rentals_disclaimer_net) : getString(R.string.recent_rentals_disclaimer_gross);
        TextView disclaimerView = (TextView) findViewById(R.id.trip_disclaimer);
        disclaimerView.setText(disclaimer);
    }

    private void loadRemunerations(Rental rental, PaymentDetails paymentDetails, DrivenCar drivenCar) {
        TripPaymentView remunerationsView = (TripPaymentView) findViewById(R.id.trip_remunerations_view);
        remunerationsView.setPaymentDetails(paymentDetails.remunerationDetails, paymentDetails.currency);
        subscriptions.a(loadPricing(rental, paymentDetails, remunerationsView, drivenCar));
    }

    // Joins the pricing for the rental's location at the trip's start time with the location list
    // through createPricingHolder. The result is handled on the main thread because it updates
    // views. Errors are ignored, which leaves the free-minute price and the location pricing
    // unset.
    private Subscription loadPricing(Rental rental, PaymentDetails paymentDetails, TripPaymentView remunerationsView, DrivenCar drivenCar) {
        return Observable.a(pricingService.getLocationPricing(rental.locationId, rental.trip.start.time),
                locationProvider.getLocations(), this::createPricingHolder)
                .a(AndroidSchedulers.mainThread())
                .a(pricingHolder -> applyPricing(paymentDetails, remunerationsView, drivenCar, pricingHolder),
                        throwable -> { });
    }

    void applyPricing(PaymentDetails paymentDetails, TripPaymentView remunerationsView, DrivenCar drivenCar, PricingHolder pricingHolder) {
        showFreeMinutes(paymentDetails, remunerationsView, pricingHolder);
        updateCarPricing(drivenCar, pricingHolder);
    }

    // Finds the location by the locationId that the pricing response carries, not by the rental's
    // own id.
    private PricingHolder createPricingHolder(LocationPricing locationPricing, List<Location> locations) {
        Location location = Location.getLocationForId(locations, locationPricing.locationId);
        return new PricingHolder(locationPricing, location);
    }

    // Adds the free-minute price only when there is at least one remuneration row and the region
    // does not hide VAT.
    private void showFreeMinutes(PaymentDetails paymentDetails, TripPaymentView remunerationsView, PricingHolder pricingHolder) {
        if (!paymentDetails.remunerationDetails.isEmpty() && !isVatHidden()) {
            remunerationsView.setFreeMinutesPrice(pricingHolder.location.name, pricingHolder.pricing.getFreeMinutesPrice(this));
        }
    }

    // One restricted-region check drives both hiding the net and VAT rows and skipping the
    // free-minute price.
    private boolean isVatHidden() {
        return RegionChecker.isRestrictedRegion(getApplicationContext(), settingsStorage);
    }

    private void updateCarPricing(DrivenCar drivenCar, PricingHolder pricingHolder) {
        tripCostsView.updateLocationPricing(pricingHolder.pricing, drivenCar.series);
    }

    // Used when the trip starts and ends at the same point: one pin and a camera update at zoom 16
    // on that point, then the delayed reveal.
    private void showPinAt(LatLng point) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(mapSettings.getIconFactory().a(R.drawable.ic_pin_search));
        markerOptions.position(point);
        markerOptions.anchor(0.5f, 0.5f);
        map.a(markerOptions);
        map.a(mapSettings.getCameraUpdateFactory().a(point, 16.0F));
        revealMapDelayed();
    }

    // When either coordinate is null, nothing is drawn and no reveal is scheduled, so a REVEALABLE
    // map keeps its initial invisibility.
    private void showTripMarkers(final Trip trip) {
        final LatLng tripStart = trip.start.coordinates;
        final LatLng tripEnd = trip.end.coordinates;
        if (tripStart != null && tripEnd != null) {
            if (tripStart.equals(tripEnd)) {
                showPinAt(tripStart);
            } else {
                // start
                MarkerOptions startMarkerOptions = new MarkerOptions();
                startMarkerOptions.icon(mapSettings.getIconFactory().a(R.drawable.ic_start));
                startMarkerOptions.position(tripStart);
                startMarkerOptions.anchor(0.5f, 0.5f);
                map.a(startMarkerOptions);

                // end
                MarkerOptions endMarkersOption = new MarkerOptions();
                endMarkersOption.icon(mapSettings.getIconFactory().a(R.drawable.ic_pin_search));
                endMarkersOption.position(tripEnd);
                endMarkersOption.anchor(0.5f, 0.5f);
                map.a(endMarkersOption);

                // frame
                LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
                boundsBuilder.include(tripStart);
                boundsBuilder.include(tripEnd);
                LatLngBounds bounds = boundsBuilder.build();
                // Fits the camera to both points with zero padding. The zoom read back afterwards
                // is lowered by one (for example 14 becomes 13) and centered between the points,
                // so neither marker sits on the edge of the view.
                map.a(mapSettings.getCameraUpdateFactory().a(bounds, 0));
                // reposition
                float zoom = map.a().zoom;
                map.a(mapSettings.getCameraUpdateFactory().a(bounds.getCenter(), zoom - 1f));
                revealMapDelayed();
            }
        }
    }

    private void hideProgress() {
        progressBar.setActivated(false);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without maps no reveal will ever hide the spinner, so it is hidden here.
        if (paymentType == PaymentItem.PaymentType.TRIP) {
            mapContainer.onResume();
            if (!MapAvailability.isMapAvailable(this)) {
                hideProgress();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (paymentType == PaymentItem.PaymentType.TRIP) {
            mapContainer.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared in onDestroy, not onStop, because they are made once in onCreate: results that
        // arrive while stopped are still applied when the user returns.
        subscriptions.a();
        // mapContainer is null when the trip path never ran initMap, so both checks guard the
        // call.
        if (paymentType == PaymentItem.PaymentType.TRIP && mapContainer != null) {
            mapContainer.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (paymentType == PaymentItem.PaymentType.TRIP) {
            mapContainer.onLowMemory();
        }
    }

    // Special payments show their gross amount as the charged value; unlike trips they have no
    // credits section. The "%s" format leaves each toString result unchanged.
    private void showSpecialPaymentAmounts(SpecialPay specialPay) {
        String total = String.format("%s", specialPay.amountGross.toString());

        showAmounts(String.format("%s", specialPay.amountNet.toString()),
                String.format("%s", specialPay.amountVat.toString()),
                total);
    }

    // The charged value comes from calculateChargedValue, not from the gross total. The gross
    // total appears only in the credits section, which shows when credits were used.
    private void showTripAmounts(PaymentDetails paymentDetails) {
        Cost cost = paymentDetails.totalCost;
        String total = Cost.getFormattedAmount(cost.amountGross, paymentDetails.currency);
        String net = Cost.getFormattedAmount(cost.amountNet, paymentDetails.currency);
        String vat = Cost.getFormattedAmount(cost.amountVat, paymentDetails.currency);
        String finalPrice = Cost.getFormattedAmount(paymentDetails.calculateChargedValue(), paymentDetails.currency);

        showCreditsUsed(paymentDetails.getCreditsUsed(paymentDetails.currency), total);
        showAmounts(net, vat, finalPrice);
    }

    // Shared by both payment types; only the title of the net row depends on the type.
    private void showAmounts(String net, String vat, String finalPrice) {
        TextView netAmount = (TextView) findViewById(R.id.activity_trip_details_net_amount);
        netAmount.setText(net);

        TextView vatAmount = (TextView) findViewById(R.id.activity_trip_details_vat_amount);
        vatAmount.setText(vat);

        TextView price = (TextView) findViewById(R.id.activity_trip_details_charged);
        price.setText(finalPrice);

        TextView totalNetTitle = (TextView) findViewById(R.id.activity_trip_details_net);
        totalNetTitle.setText(paymentType == PaymentItem.PaymentType.TRIP ? getString(R.string.trip_fare_text) : getString(R.string.price_special_payment));
    }

    // The credits and total rows are made visible only when creditsUsed is non-empty; otherwise
    // they stay as the layout defines them.
    private void showCreditsUsed(String creditsUsed, String total) {
        if (!StringUtil.isNullOrEmpty(creditsUsed)) {

            TextView totalTextView = (TextView) findViewById(R.id.activity_trip_details_total_amount);
            TextView creditsUsedTextView = (TextView) findViewById(R.id.activity_trip_details_credits_used);
            LinearLayout creditsContainer = (LinearLayout) findViewById(R.id.activity_trip_details_credits_used_container);
            LinearLayout totalContainer = (LinearLayout) findViewById(R.id.activity_trip_details_total_container);

            totalTextView.setText(total);
            creditsUsedTextView.setText(creditsUsed);
            creditsContainer.setVisibility(View.VISIBLE);
            totalContainer.setVisibility(View.VISIBLE);

        }
    }

    // The center is taken from the view's bounds in its parent, for example left 0, right 1080,
    // top 0, bottom 600 gives cx 540, cy 300 and a radius of 1080. If any of these is zero, no
    // animation runs and the progress bar and background stay, although revealContent still shows
    // the map.
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void revealView(final View view) {
        if (view != null && view.isAttachedToWindow()) {
            int cx = (view.getLeft() + view.getRight()) / 2;
            int cy = (view.getTop() + view.getBottom()) / 2;
            int finalRadius = Math.max(view.getWidth(), view.getHeight());
            if (cx != 0 && cy != 0 && finalRadius != 0) {
                Animator animator = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, finalRadius);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Detaches the listener so the end callback runs only once, then clears
                        // the spinner and the container's placeholder background.
                        animator.removeAllListeners();
                        hideProgress();
                        mapContainerLayout.setBackgroundResource(0);
                    }
                });
                animator.start();
            }
        }
    }

    // Only REVEALABLE configurations are revealed, one second after the markers are placed.
    private void revealMapDelayed() {
        if (mapSettings.getMapsConfiguration().a().contains(net.syvodor.maps.a_2.b_2.REVEALABLE)) {
            mapContainer.postDelayed(this::revealContent, 1000);
        }
    }

    // Runs from a delayed post, so it checks isFinishing first. Before Lollipop there is no
    // circular reveal, so the progress bar and background are cleared at once.
    void revealContent() {
        if (!isFinishing()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                revealView(mapContainer);
            } else {
                hideProgress();
                mapContainerLayout.setBackgroundResource(0);
            }
            mapContainer.setVisibility(View.VISIBLE);
        }
    }

    private void updateToolbarAlpha(float offset) {
        // Clamps the scroll fraction to 0..1 and scales it to an alpha byte: 0.5 gives 127, 1.3
        // gives 255, -0.2 gives 0.
        int color = offset >= 1 ? 255 : (offset <= 0 ? 0 : (int) ((float) 255 * offset));
        applyToolbarAlpha(color);
    }

    private void tintBackIcon() {
        backIcon.setColorFilter(ContextCompat.getColor(this, R.color.blue), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(backIcon);
    }

    // Puts the alpha into the top byte of the color: alpha 255 gives opaque white 0xffffffff for
    // the background and opaque black for the title, while 0 leaves both transparent.
    private void applyToolbarAlpha(int alpha) {
        toolbar.setBackgroundColor(0x00ffffff + (alpha << 24));
        toolbar.setTitleTextColor(0x00000000 + (alpha << 24));

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // View alpha is a fraction between 0 and 1
            findViewById(R.id.toolbar_shadow).setAlpha(alpha / 255.0F);
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Only trips have the map container that scrollFraction measures; for special payments
        // mapContainerLayout is null.
        if (paymentType == PaymentItem.PaymentType.TRIP) {
            updateToolbarAlpha(scrollFraction());
        }
    }

    // Divides the scroll offset by the distance from the toolbar's bottom to the map container's
    // bottom. With the map ending at 800 and the toolbar at 200, a scroll of 300 gives 0.5. A zero
    // distance returns 0 instead of dividing by zero.
    private float scrollFraction() {
        float toolbarBottom = toolbar.getY() + toolbar.getHeight();
        float scrollViewScroll = scrollView.getScrollY();
        float contentHeight = mapContainerLayout.getY() + mapContainerLayout.getHeight();

        return (contentHeight - toolbarBottom) == 0 ? 0f : (scrollViewScroll / (contentHeight - toolbarBottom));
    }

    // Pairs a location's pricing with the resolved Location so that applyPricing gets both in one
    // value.
    static class PricingHolder {
        LocationPricing pricing;
        Location location;

        @ConstructorProperties({"locationPricing", "location"})
        public PricingHolder(LocationPricing pricing, Location location) {
            this.pricing = pricing;
            this.location = location;
        }
    }
}
