/*
 * Lists recent rentals in an expandable list and keeps a count for an open-payments section. The
 * work runs through subjects: triggerRefresh pushes into refreshSubject, which reloads the
 * open-payment count, and requestTripsFrom pushes dates into dateSubject, whose values are loaded
 * through tripsPresenter and added to the adapter. The subscriptions are collected in onStart and
 * subscriptions.a() is called in onStop. onStart builds them before loadInitialData emits, because
 * the subjects are PublishSubjects and would not deliver values sent with no subscriber. A logout
 * clears the adapter, and the login link opens the login screen.
 */
package com.prironia.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.account.AccountManager;
import com.prironia.account.AccountUtils;
import com.prironia.activity.GardaNiaActivity;
import com.prironia.authentication.ui.LoginActivity;
import com.prironia.rx.LoggingSubscriber;
import com.prironia.utils.ListDividerDecoration;
import com.prironia.view.GardaNia;
import com.prironia.view.recyclerview.ExpandableRecyclerView;

import java.util.Date;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class TripsActivity extends GardaNiaActivity implements SwipeRefreshLayout.OnRefreshListener,
        ExpandableRecyclerView.OnGroupExpandListener {

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * A PublishSubject: dates sent with no subscriber are not delivered, which is why
     * requestTripsFrom runs only after onStart has subscribed.
     */
    private final PublishSubject<Date> dateSubject = PublishSubject.create();
    private final PublishSubject<Void> refreshSubject = PublishSubject.create();

    private SwipeRefreshLayout refreshLayout;
    private ExpandableRecyclerView tripsList;
    /**
     * True until expandFirstGroupIfNeeded expands group 0. A logout sets it back, so the next
     * login expands the first group again.
     */
    private boolean expandFirstGroup = true;

    private TripsAdapter adapter;

    TripsPresenter tripsPresenter;
    PaymentsService paymentsService;
    AccountManager accountManager;

    public static Intent createIntent(Context context) {
        return new Intent(context, TripsActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_trips);
        setTitle(R.string.recent_rentals_title);

        setGardaNia((GardaNia) findViewById(R.id.sticky_message));
        // Injection happens after setContentView and setGardaNia. The injected services are
        // first used in onStart.
        getComponent().inject(this);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.fragment_trips_list);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.blue, R.color.red);

        adapter = new TripsAdapter(this);
        tripsList = (ExpandableRecyclerView) findViewById(android.R.id.list);
        tripsList.setAdapter(adapter);
        tripsList.setOnGroupExpandListener(this);
        tripsList.setOnChildClickListener(new ChildClickListener(adapter));
        tripsList.addItemDecoration(new ListDividerDecoration(this));

        TextView loginLink = (TextView) findViewById(R.id.login_required);
        loginLink.setOnClickListener(this::onLoginClicked);
    }

    void onLoginClicked(View view) {
        startActivity(LoginActivity.createIntent(this));
    }

    /**
     * The subscriptions must exist before loadInitialData pushes the first date.
     */
    @Override
    public void onStart() {
        super.onStart();
        subscriptions.a(subscribePaymentClicks());
        subscriptions.a(observeRefresh());
        subscriptions.a(subscribeMonthlyPayments());
        subscriptions.a(subscribeLogout());
        loadInitialData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the open-payment count, and the list or the login prompt is shown
        // by login state.
        triggerRefresh();

        boolean loggedIn = AccountUtils.isLoggedIn(this);
        if (loggedIn && expandFirstGroup) {
            expandFirstGroupIfNeeded();
        }
        showLoggedInState(loggedIn);
    }

    @Override
    public void onStop() {
        super.onStop();
        subscriptions.a();
    }

    private Subscription subscribePaymentClicks() {
        return adapter.paymentClicks()
                .b(LoggingSubscriber.create(this::openPayments, " Fail to handle payment click event."));
    }

    void openPayments(Void payment) {
        Intent intent = new Intent(this, OpenPaymentsActivity.class);
        startActivity(intent);
    }

    /**
     * Each refresh signal fetches a new count. fetchTrips turns any error into 0, so a failed
     * fetch hides the section instead of raising an error.
     */
    private Subscription observeRefresh() {
        return refreshSubject.d(this::fetchTrips)
                .a(count -> {
                    updateSectionState(count);
                    hideRefreshing();
                }, throwable -> { });
    }

    Observable<Integer> fetchTrips(Void aVoid) {
        return paymentsService.loadOpenPayments()
                .a(AndroidSchedulers.mainThread())
                .h(throwable -> 0);
    }

    /**
     * Watches the login state. A state that passes the loggedIn predicate switches to the stream
     * of payment events driven by dateSubject.
     */
    private Subscription subscribeMonthlyPayments() {
        return accountManager.observeLoginState()
                .j()
                .c(loggedIn -> loggedIn)
                .l(this::loadAccountStatus)
                .a(AndroidSchedulers.mainThread())
                .b(LoggingSubscriber.create(this::onPaymentAdded, "Failed to observe monthly payment requests"));
    }

    /**
     * The flag is ignored; the result is the dateSubject stream mapped through fetchPaymentsSince.
     */
    Observable<PaymentEvent> loadAccountStatus(Boolean isMonthlyModel) {
        return dateSubject.d(this::fetchPaymentsSince);
    }

    Observable<PaymentEvent> fetchPaymentsSince(Date date) {
        return tripsPresenter.loadPayments(date)
                .k(new com.prironia.communication.net.NetworkErrorHandler(this))
                .f(Observable.e());
    }

    /**
     * Each payment event also stops the swipe spinner.
     */
    void onPaymentAdded(PaymentEvent event) {
        adapter.addPayment(event);
        hideRefreshing();
    }

    private Subscription subscribeLogout() {
        return accountManager.observeLoginState()
                .j()
                .c(loggedIn -> !loggedIn)
                .a(AndroidSchedulers.mainThread())
                .b(LoggingSubscriber.create(this::onAccountChanged, "Failed to subscribe to clearing the payments on logout"));
    }

    /**
     * The parameter is unused. Clearing the adapter and resetting the flag make the next login
     * start with an empty list that expands again.
     */
    void onAccountChanged(Boolean o) {
        adapter.clear();
        expandFirstGroup = true;
    }

    private void requestTripsFrom(Date fromDate) {
        dateSubject.onNext(fromDate);
    }

    private void triggerRefresh() {
        refreshSubject.onNext(null);
    }

    /**
     * The flag is cleared only when this call expands the group; if group 0 is already expanded it
     * keeps its value.
     */
    private void expandFirstGroupIfNeeded() {
        if (!adapter.isGroupExpanded(0)) {
            tripsList.expandGroup(0);
            expandFirstGroup = false;
        }
    }

    /**
     * A positive count updates the section; zero, which fetchTrips also returns on error, hides
     * it.
     */
    private void updateSectionState(int count) {
        if (count > 0) {
            adapter.updateSectionCount(count);
        } else {
            adapter.setSectionVisible(false);
        }
    }

    /**
     * Recomputes the section from the adapter's count for the expanded group.
     */
    @Override
    public void onGroupExpand(int groupPosition) {
        int count = adapter.getSectionCount(groupPosition);
        updateSectionState(count);
    }

    @Override
    public void onRefresh() {
        // A swipe reloads payments from now and re-counts the open payments. The spinner stops
        // when the next payment event or the open-payment count arrives.
        requestTripsFrom(new Date());
        triggerRefresh();
        showRefreshing();
    }

    private void showLoggedInState(boolean loggedIn) {
        View noAccount = findViewById(R.id.fragment_trips_no_account);
        View list = findViewById(R.id.fragment_trips_list);
        if (loggedIn) {
            noAccount.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
        } else {
            noAccount.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
        }
    }

    /**
     * Expands the first group, then asks for trips from the current time.
     */
    private void loadInitialData() {
        expandFirstGroupIfNeeded();
        requestTripsFrom(new Date());
    }

    private void showRefreshing() {
        refreshLayout.setRefreshing(true);
    }

    private void hideRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Forwards each child click to the adapter and always returns true.
     */
    private static class ChildClickListener implements ExpandableRecyclerView.OnChildClickListener {

        private final TripsAdapter adapter;

        private ChildClickListener(TripsAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public boolean onChildClick(int groupPosition, int childPosition) {
            adapter.onChildClicked(groupPosition, childPosition);
            return true;
        }
    }
}
