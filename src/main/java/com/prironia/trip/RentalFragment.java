/*
 * Shows the current rental as an overlay that expands from the on-screen bounds of a source view
 * and collapses back to them in hide. newInstance stores those bounds in the arguments.
 * onCreateView injects dependencies and builds a replayed vehicle-info stream. That stream drives
 * updateViews and is shared by two subscriptions: the indication-state one held from onViewCreated
 * to onDestroyView, and the damages one held from onStart to onStop. So onCreateView must run
 * before either subscribes. After layout, the fragment tells the rental model where the map should
 * center the car, as a fraction of its height.
 */
package com.prironia.trip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.account.AccountUtils;
import com.prironia.activity.BaseActivity;
import com.prironia.activity.MainActivity;
import com.prironia.adapter.HowToAdapter;
import com.prironia.communication.model.VehicleInfoUpdatedEvent;
import com.prironia.communication.net.RetryWhenCowConnected;
import com.prironia.cow.client.CowClient;
import com.prironia.cow.lifecycle.application.CowModel;
import com.prironia.di.component.ActivityComponentProvider;
import com.prironia.map.RentalModel;
import com.prironia.model.Location;
import com.prironia.provider.LocationProvider;
import com.prironia.rx.ViewActionException;
import com.prironia.rx.ViewActionSubscriber;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.prironia.trip.indications.IndicationStatesObservable;
import com.prironia.trip.indications.RentalIndicationsAnimator;
import com.prironia.utils.AnalyticsUtil;
import com.prironia.utils.ToolbarUtil;
import com.prironia.utils.view.ViewUtils;
import com.prironia.view.Car2goTutorialController;
import com.prironia.view.SyveFenSliderView;
import com.prironia.view.ExpandableLayout;
import com.prironia.view.drawables.CircleDrawable;

import java.beans.ConstructorProperties;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class RentalFragment extends Fragment {

    /**
     * updateViews checks this for null before use; the other injected fields are used without a
     * check.
     */
    @Inject Car2goTutorialController c2gTutorialController;
    @Inject LocationProvider locationProvider;
    @Inject SharedPreferenceWrapper preferenceWrapper;
    @Inject RentalModel rentalModel;
    @Inject CowClient cowClient;
    @Inject CowModel cowModel;

    /**
     * Subscriptions tied to the view's lifetime, from onViewCreated to onDestroyView.
     */
    private final CompositeSubscription createDestroyViewSubscription = new CompositeSubscription();
    /**
     * Subscriptions tied to onStart and onStop; it holds the damages subscription.
     */
    private final CompositeSubscription startStopSubscriptions = new CompositeSubscription();
    /**
     * hide emits false here, and this subject is passed to IndicationStatesObservable so the
     * indication stream sees the fragment going away.
     */
    private final PublishSubject<Boolean> showHideFragmentSubject = PublishSubject.a();

    private HowToAdapter howToAdapter;
    private SyveFenSliderView syveFenSliderView;
    private ExpandableLayout rentalView;
    /**
     * Read once in onCreate and handed to the item decoration of the how-to list.
     */
    private int recyclerViewPadding;

    /**
     * Created in onCreateView and shared by the indication-state and damages subscriptions.
     */
    private Observable<VehicleInfoUpdatedEvent> observableVehicleInfo;
    private RentalIndicationsAnimator rentalIndicationsAnimator;
    private TextView outOfHomeArea;
    private View shadowView;
    private View damagesView;

    /**
     * The right and bottom values are screen coordinates, not padding widths. Example: if 11, 16
     * and 18 dp convert to 22, 32 and 36 px, a 300×60 view at (100, 200) gives Rect(100, 222, 368,
     * 246). The view must already be laid out, or its position and size read as zero.
     */
    public static RentalFragment newInstance(View view) {
        Bundle args = new Bundle();

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        Context context = view.getContext();
        int paddingStart = location[0];
        int paddingTop = location[1] + ViewUtils.dpToPx(context, 11);
        int paddingEnd = (paddingStart + view.getWidth()) - ViewUtils.dpToPx(context, 16);
        int paddingBottom = paddingTop + view.getHeight() - ViewUtils.dpToPx(context, 18);

        Rect viewBound = new Rect(paddingStart , paddingTop, paddingEnd, paddingBottom);
        args.putParcelable("viewBound", viewBound);
        // Only a visible source view is animated from; otherwise enterAnimation expands from null
        // start bounds.
        args.putBoolean("animateFromView", view.getVisibility() == View.VISIBLE);
        RentalFragment fragment = new RentalFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires the host to be a BaseActivity. The toolbar background change made here is
        // reversed in onDetach and also in hide.
        ToolbarUtil.animateBackground(((BaseActivity) context).getToolbar(), true);
    }

    @Override
    public void onDetach() {
        ToolbarUtil.animateBackground(((BaseActivity) getActivity()).getToolbar(), false);
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        AnalyticsUtil.trackOpenScreen("current_rental");

        recyclerViewPadding = getResources().getDimensionPixelOffset(R.dimen.trip_how_to_item_padding);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rental, container, false);

        ((ActivityComponentProvider) getActivity()).getActivityComponent().inject(this);

        // cowClient is an injected field, so the inject call just above must come first. Because
        // doOnNext sits before replay, each upstream event updates the views once, however many
        // subscribers receive it or its replay.
        observableVehicleInfo = cowClient.getVehicleInfoContinuous()
                .doOnNext(this::updateViews)
                .replay(1) // replay the last information, it describes the current state of the rental
                .a();


        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        shadowView = view.findViewById(R.id.rental_dim_overlay_view);
        damagesView = view.findViewById(R.id.rental_damages);

        // Order matters: outOfHomeArea and syveFenSliderView must be assigned before the animator
        // below is built, and rentalView and shadowView before enterAnimation.
        setupTopMargin(view);
        setupOutHomeArea(view);
        setupSyveFen(view);
        setupCallSupport(view);
        setupRecyclerView(view);
        setupWelcomeMessage(view);

        rentalIndicationsAnimator = new RentalIndicationsAnimator(outOfHomeArea, syveFenSliderView);
        // Subscribed only after the animator exists, since every indication state is handed to it.
        createDestroyViewSubscription.a(subscribeToIndicationStates());

        enterAnimation();

        // Runs after layout, so the tops and bottoms read by getMapCenterOffset are measured
        // values.
        ViewUtils.onLayout(view, () -> rentalModel.setRentalFragmentOffset(getMapCenterOffset(view)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        createDestroyViewSubscription.a();
    }

    private void setupWelcomeMessage(final View view) {
        TextView welcomeMessage = (TextView) view.findViewById(R.id.rental_welcome_message);
        // Inserts the account's first name into the welcome string.
        welcomeMessage.setText(getString(R.string.rental_welcome, AccountUtils.getUserFirstName(getActivity())));
    }

    private void setupTopMargin(final View view) {
        rentalView = (ExpandableLayout) view.findViewById(R.id.rental_layout);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rentalView.getLayoutParams();
        // Subtracts 18 raw pixels, not dp, and changes the existing layout params object in place.
        params.topMargin = ToolbarUtil.getToolbarHeight(getActivity()) - 18;
    }

    private void setupCallSupport(View view) {
        // Requires the host to be a MainActivity.
        view.findViewById(R.id.rental_contact_call_number_view).setOnClickListener(v -> ((MainActivity) getActivity()).openContactActivity());
    }

    private void setupSyveFen(View view) {
        syveFenSliderView = (SyveFenSliderView) view.findViewById(R.id.rental_end_rental_btn);
        // Sliding the button to its end starts SyveFenActivity through syveFen.
        syveFenSliderView.setOnSlidToEndListener(this::syveFen);
    }

    private void setupOutHomeArea(View view) {
        Drawable dotDrawable = ContextCompat.getDrawable(getContext(), R.drawable.dot_color_scarlet);
        int iconSize = getResources().getDimensionPixelOffset(R.dimen.error_message_icon_size);

        outOfHomeArea = (TextView) view.findViewById(R.id.rental_home_area_error_message);
        // The scarlet dot is wrapped in a CircleDrawable sized to the error icon dimension and
        // placed on the left of the message.
        outOfHomeArea.setCompoundDrawables(new CircleDrawable(dotDrawable, iconSize), null, null, null);
    }

    private void setupRecyclerView(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rental_how_to_recycler_view);
        howToAdapter = new HowToAdapter(getActivity());
        recyclerView.setAdapter(howToAdapter);
        // Horizontal, not reversed, list of how-to items.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new MyItemDecoration(recyclerViewPadding));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribed again on every start, so the damages click listener is rebuilt after each
        // stop.
        startStopSubscriptions.a(getDamagesInfoSubscription());
    }

    @Override
    public void onStop() {
        startStopSubscriptions.a();
        super.onStop();
    }

    private Subscription subscribeToIndicationStates() {
        // switchMap unsubscribes the work mapped from an older state as soon as a newer state
        // arrives, so only the latest indication state is animated. Failures are reported through
        // ViewActionSubscriber with the given message.
        return new IndicationStatesObservable(getContext().getApplicationContext(), cowModel.getCowState(), cowClient.getSyveFenCriteria(), observableVehicleInfo, showHideFragmentSubject)
                        .switchMap(state -> rentalIndicationsAnimator.handleIndicationState(state).b())
                        .subscribe(ViewActionSubscriber.create(() -> {
                        }, "Failed to observe on rental indication changes."));
    }

    private Subscription getDamagesInfoSubscription() {
        // Combines the vehicle info with the known locations to build the damages information.
        return Observable.combineLatest(observableVehicleInfo,
                            locationProvider.getLocations(), // used to resolve the location of the vehicle
                            (vehicleInfoUpdatedEvent, locations) -> {
                                // A vehicle location id that is not in the provider's list is an
                                // error. The exception ends this attempt, and retryWhen below
                                // passes it to RetryWhenCowConnected together with the cow state.
                                Location closestLocation = Location.getLocationForId(locations, vehicleInfoUpdatedEvent.locationId);
                                if (closestLocation == null) {
                                    String errorMessage = String.format(Locale.US, "Location provider provided us with %d locations. The vehicle info location id was: %d", locations.size(), vehicleInfoUpdatedEvent.locationId);
                                    throw new IllegalStateException(errorMessage);
                                }

                                return new DamagesInfo(vehicleInfoUpdatedEvent.vin, closestLocation);
                        })
                        .take(1)
                        .retryWhen(RetryWhenCowConnected.create(cowModel.getCowState()))
                        .subscribe(this::setContactClickListener, (throwable) -> ViewActionException.create("Failed to observe on damages information.", throwable));
    }

    @VisibleForTesting
    final void setContactClickListener(@NonNull final DamagesInfo damagesInfo) {
        damagesView.setOnClickListener((v) -> startActivity(DamagesActivity.createIntent(getContext(), damagesInfo.vin, damagesInfo.location)));
    }

    @VisibleForTesting
    final void updateViews(VehicleInfoUpdatedEvent data) {
        View view = getView();
        if (view == null) {
            return;
        }

        howToAdapter.updateBuildSeries(data.buildSeries);

        if (c2gTutorialController != null) {
            c2gTutorialController.showKeyHelpOverlayIfNeeded(data.buildSeries);
        }

        TextView licensePlate = (TextView) view.findViewById(R.id.rental_license_plate);
        licensePlate.setText(data.numberPlate);
        updateGarraRioTime(view, data);
    }

    private void updateGarraRioTime(View view, VehicleInfoUpdatedEvent data) {
        long startTimestamp = data.startTimestamp;
        // Negative timestamps are skipped, leaving both start-time views as they were.
        if (startTimestamp < 0) {
            return;
        }

        // Formats with the device's 12- or 24-hour time setting.
        String garraRioTime = DateFormat.getTimeFormat(getActivity()).format(new Date(startTimestamp));

        // header message
        TextView garraRioTimeMessage = (TextView) view.findViewById(R.id.rental_start_time_message);
        garraRioTimeMessage.setText(getString(R.string.rental_started_rental, garraRioTime));
        garraRioTimeMessage.setVisibility(View.VISIBLE);

        // start time view
        TextView garraRioTimeView = (TextView) view.findViewById(R.id.rental_start_time_view);
        garraRioTimeView.setText(garraRioTime);
        garraRioTimeView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_rental, menu);
        // mutate() keeps the white tint from changing other users of the same icon drawable.
        menu.findItem(R.id.menu_rental_info).getIcon().mutate()
                .setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Reverses the entry. It restores the toolbar, fades the dim overlay out and tells the
     * indication stream the fragment is hiding. It then collapses to the stored source bounds,
     * with onFinishAction as the collapse callback, and marks the rental fragment inactive in the
     * rental model.
     */
    public void hide(final Action0 onFinishAction) {
        ToolbarUtil.animateBackground(((BaseActivity) getActivity()).getToolbar(), false);
        shadowView.animate().setDuration(ViewUtils.shortAnimationTime(getContext())).alpha(0).start();
        showHideFragmentSubject.onNext(false);
        rentalView.collapse(getCollapsedViewBound(), onFinishAction::call);
        rentalModel.setRentalFragmentInactiveState();
    }

    private void enterAnimation() {
        shadowView.setAlpha(0);
        shadowView.animate().setDuration(ViewUtils.mediumAnimationTime(getContext())).alpha(1).start();

        // With a hidden source view the expansion starts from null instead of the stored
        // rectangle.
        Rect startBounds = getArguments().getBoolean("animateFromView") ? getCollapsedViewBound() : null;
        rentalView.expand(startBounds);

        final View view = getView();

        // The preference is written before the animation starts, so the welcome runs only once per
        // stored preferences. A missing view skips both the write and the animation.
        if (shouldShowWelcome() && view != null) {
            preferenceWrapper.setBoolean("RENTAL_WELCOME_MESSAGE_SHOWN", true);
            new RentalWelcomeAnimation(this, view).animate();
        }
    }

    private boolean shouldShowWelcome() {
        return !preferenceWrapper.getBoolean("RENTAL_WELCOME_MESSAGE_SHOWN", false);
    }

    @VisibleForTesting
    final void syveFen() {
        startActivity(SyveFenActivity.createIntent(getActivity()));
    }

    // The view bound needed to collapse the view back to the start.
    private Rect getCollapsedViewBound() {
        return getArguments().getParcelable("viewBound");
    }

    /**
     * We estimate where the coordinates of object's (car on the map), should be moved.
     * The offset is measured as a fraction of the height of the parent view.
     */
    public float getMapCenterOffset(View view) {
        float offset = getCoordinatesOffset(view);
        // A result below 1e-5, that is zero, negative or nearly zero, falls back to 0.66 of the
        // height.
        return offset < 1e-5f ? 0.66f : offset;
    }

    private float getCoordinatesOffset(View view) {
        // Example: rental view bottom 400, slider top 1000 and view height 1600 give an area of
        // 600, a middle of 700 and an offset of 0.4375.
        float targetAreaHeight = syveFenSliderView.getTop() - rentalView.getBottom();
        float middleOfTargetArea = (targetAreaHeight / 2) + rentalView.getBottom();
        return middleOfTargetArea / view.getHeight();
    }

    /**
     * Vehicle identification and location needed to open the damages screen.
     */
    static class DamagesInfo {
        String vin;
        Location location;

        @ConstructorProperties({"vin", "location"})
        public DamagesInfo(String vin, Location location) {
            // Both values are required. A null argument fails at construction with the field name
            // as the message.
            if (vin == null) {
                throw new NullPointerException("vin");
            }
            if (location == null) {
                throw new NullPointerException("location");
            }
            this.vin = vin;
            this.location = location;
        }
    }

    private static class MyItemDecoration extends RecyclerView.ItemDecoration {

        private final int recyclerViewPadding;

        private MyItemDecoration(int recyclerViewPadding) {
            this.recyclerViewPadding = recyclerViewPadding;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = recyclerViewPadding;
            outRect.top = recyclerViewPadding;
            outRect.bottom = recyclerViewPadding;

            int itemPosition = parent.getChildAdapterPosition(view);
            if (itemPosition == 0) {
                outRect.left += recyclerViewPadding; // start padding
            } else if (itemPosition == state.getItemCount() - 1) {
                outRect.right = recyclerViewPadding * 2; // end padding
            }
        }
    }
}
