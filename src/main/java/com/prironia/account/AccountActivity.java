/*
 * Shows the user's account screen: a vertical RecyclerView fed by an AccountAdapter, with
 * swipe-to-refresh and a progress bar that stays visible until the first data arrives. Account
 * notifications are combined with personal data and the current revalidation upload state into
 * AccountData and pushed to the adapter on the main thread. When a scan is requested, the
 * notifications are first given the driver license status. Injection must run in onCreate before
 * any stream is built, because the streams read the injected fields. One subscription set lives
 * from onCreate to onDestroy; the other is rebuilt on each onStart and cleared on onStop.
 */
package com.prironia.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.prironia.R;
import com.prironia.activity.BaseActivity;
import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.communication.net.RetryWithConnectivity;
import com.prironia.fragment.dialog.GeneralDialogFragment;
import com.prironia.model.AccountNotificationResponse;
import com.prironia.model.DriverLicense;
import com.prironia.model.PersonalData;
import com.prironia.provider.AccountNotificationsProvider;
import com.prironia.revalidation.RevalidationActivity;
import com.prironia.revalidation.UploadingState;
import com.prironia.rx.transformers.RetryTransformer;
import com.prironia.utils.CardViewItemAnimator;
import com.prironia.utils.LogWrapper;
import com.prironia.view.GardaNia;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The refresh listener lets the swipe gesture reload notifications, and the dialog listener
 * receives the logout confirmation buttons.
 */
public class AccountActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener,
        GeneralDialogFragment.DialogClickListener {

    /**
     * These injected fields are null until the injection call in onCreate, so nothing may read
     * them earlier.
     */
    @Inject AuthenticatedApiClient authenticatedApiClient;
    @Inject UploadingState revalidationUploadingState;
    @Inject AccountNotificationsProvider accountNotificationsProvider;

    /**
     * Built in onCreate with this activity and used as the retryWhen handler for the personal-data
     * request.
     */
    private RetryWithConnectivity retryWithConnectivity;

    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressBar progressBar;

    private AccountAdapter adapter;

    /**
     * Holds subscriptions that must survive stop/start cycles. It is unsubscribed for good in
     * onDestroy, and after that any subscription added to it is unsubscribed at once.
     */
    private final CompositeSubscription createDestroySubscription = new CompositeSubscription();
    /**
     * Holds the account-data stream only while the screen is started. clear() in onStop leaves the
     * composite reusable for the next onStart.
     */
    private final CompositeSubscription accountDataSubscription = new CompositeSubscription();

    /**
     * Builds a plain intent with no extras.
     */
    public static Intent createIntent(@NonNull Context context) {
        return new Intent(context, AccountActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        setTitle(R.string.title_account);
        setGardaNia((GardaNia) findViewById(R.id.sticky_message));

        // Must run before retryWithConnectivity and the revalidation subscription below, because
        // the subscription reads the injected uploading state.
        getActivityComponent().inject(this);
        retryWithConnectivity = new RetryWithConnectivity(this);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.c2g_primary_color, R.color.c2g_action_color);

        final RecyclerView listView = (RecyclerView) findViewById(android.R.id.list);
        // The progress bar uses the list's empty id and is hidden by endProgress once the first
        // AccountData is displayed.
        progressBar = (ProgressBar) findViewById(android.R.id.empty);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        listView.setLayoutManager(layoutManager);
        listView.setItemAnimator(new CardViewItemAnimator(this));
        adapter = new AccountAdapter(this);
        listView.setAdapter(adapter);

        // Subscribed once per creation, so a succeeded upload state is cleared even while the
        // screen is stopped.
        createDestroySubscription.add(subscribeToRevalidationUpdates());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Asks the provider to reload notifications before the stream subscribes; the results
        // arrive through the provider's observable.
        onRefresh();
        // A new combined stream is built on every start, so getPersonalData is requested again
        // each time the screen becomes visible.
        accountDataSubscription.add(subscribeToAccountData(progressBar, adapter));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops view updates while the activity is not visible, without making the composite
        // unusable.
        accountDataSubscription.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        createDestroySubscription.unsubscribe();
    }

    public void startRevalidationActivity() {
        Intent intent = new Intent(this, RevalidationActivity.class);
        startActivity(intent);
    }

    /**
     * Fetch all data necessary for user account screen and subscribe to their updates,
     * create {@link AccountData} object from it and display it.
     *
     * @param progressBar view to be hidden when loading finished
     * @param adapter     {@link AccountAdapter} used by listView to display data
     */
    private Subscription subscribeToAccountData(@NonNull final ProgressBar progressBar,
                                                @NonNull final AccountAdapter adapter) {
        // combineLatest emits only after both sources have emitted, then on each new item from
        // either. startWith seeds an empty response, so personal data P appears without waiting:
        // P, then notifications N1, gives (empty, P) and then (N1, P). Items whose upload state is
        // SUCCEEDED are dropped, and the spinner stops only for items that pass. Views are touched
        // only after observeOn moves work to the main thread. An error is logged and ends the
        // stream until the next onStart.
        return Observable
                .combineLatest(
                        accountNotificationsProvider.getAccountNotificationObservable()
                                .flatMap(this::setLicenseExpirationIfScanRequested)
                                .startWith(new AccountNotificationResponse()),
                        authenticatedApiClient.getPersonalData().retryWhen(retryWithConnectivity),
                        Pair::create)
                .flatMap(this::attachCurrentUploadingState)
                .filter(data -> !UploadingState.State.SUCCEEDED.equals(data.revalidationUploadingState))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(data -> swipeRefreshLayout.setRefreshing(false))
                .subscribe(data -> displayUserData(progressBar, adapter, data), LogWrapper::e);

    }

    /**
     * Resets the shared upload state whenever it reports SUCCEEDED. Together with the filter in
     * subscribeToAccountData, this keeps a succeeded state off the screen.
     */
    private Subscription subscribeToRevalidationUpdates() {
        return revalidationUploadingState.getUploadingState()
                .filter(UploadingState.State.SUCCEEDED::equals)
                .subscribe(s -> revalidationUploadingState.clear(), LogWrapper::e);
    }

    /**
     * Each upload state emitted by the shared UploadingState becomes a new AccountData for this
     * pair, so a state change re-emits data without new notifications or personal data.
     */
    final Observable<AccountData> attachCurrentUploadingState(Pair<AccountNotificationResponse, PersonalData> pair) {
        return revalidationUploadingState.getUploadingState()
                .map(state -> new AccountData(pair.first, pair.second, state));
    }

    /**
     * If hasScanRequested() is true, fetches the driver license status with a RetryTransformer
     * keyed by this class's simple name and emits the same response with the license attached.
     * Otherwise it emits the response unchanged.
     */
    final Observable<AccountNotificationResponse> setLicenseExpirationIfScanRequested
            (AccountNotificationResponse accountNotificationsResponse) {

        return accountNotificationsResponse.hasScanRequested() ?
                authenticatedApiClient.getDriverLicenseStatus()
                        .compose(RetryTransformer.create(this, AccountActivity.class
                                .getSimpleName()))
                        .map(driverLicense -> appendLicenseExpiration(accountNotificationsResponse,
                                driverLicense))
                : Observable.just(accountNotificationsResponse);

    }

    /**
     * Mutates and returns the same response object, so every holder of that instance sees the
     * license.
     */
    private AccountNotificationResponse appendLicenseExpiration(AccountNotificationResponse response,
                                                                DriverLicense driverLicense) {
        response.setDriverLicense(driverLicense);
        return response;
    }

    private void displayUserData(@NonNull final ProgressBar progressBar,
                                 @NonNull final AccountAdapter adapter,
                                 @NonNull final AccountData accountData) {
        // Replaces the adapter content with each new AccountData.
        adapter.setData(accountData);
        endProgress(progressBar);
    }

    private void endProgress(final ProgressBar progressBar) {
        // Setting GONE again on later emissions has no further effect.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // Reloads only the notifications. The personal data is not requested again here.
        accountNotificationsProvider.refresh();
    }

    @Override
    public void onDialogButtonClicked(String tag, GeneralDialogFragment.ButtonAction buttonAction) {
        // Only the logout confirmation tag is handled; any other tag is treated as a programming
        // error and throws.
        switch (tag) {
            case "TAG_CONFIRM_LOGOUT":
                if (buttonAction == GeneralDialogFragment.ButtonAction.POSITIVE) {
                    // Sets result code 666 for the caller, then finishes with the activity's
                    // transition. A non-positive button does nothing.
                    setResult(666);
                    supportFinishAfterTransition();
                }
                break;
            default:
                throw new IllegalStateException("Button click received from invalid dialog tag " + tag);
        }
    }
}
