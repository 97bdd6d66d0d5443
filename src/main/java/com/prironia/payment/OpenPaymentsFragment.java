/*
 * Shows the open payments in a RecyclerView with swipe-to-refresh, while the injected
 * OpenPaymentsPresenter drives the screen. onCreate injects the presenter, onStart passes this
 * fragment to the presenter as its view, and onStop calls presenter.onStop. The presenter calls
 * back into setAdapter, setRefreshEnabled and goBack. It receives swipe gestures through the
 * refreshSubject returned by onRefreshPayments. Because onViewCreated runs before onStart, the
 * views exist by the time the presenter first calls in.
 */
package com.prironia.payment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ak;
import android.support.v4.b.a_2;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prironia.R;
import com.prironia.di.component.ActivityComponentProvider;
import com.prironia.di.component.DaggerFragmentComponent;
import com.prironia.di.module.FragmentModule;
import com.prironia.fragment.HomeAsUpFragment;
import com.prironia.payment.OpenPaymentsPresenter.OpenPaymentView;
import com.prironia.utils.CardViewItemAnimator;
import com.prironia.utils.PaddingItemDecoration;

import javax.inject.Inject;

import rx.h.c_2;

public class OpenPaymentsFragment extends HomeAsUpFragment implements OpenPaymentView {

    private static final String TAG = OpenPaymentsFragment.class.getName();



    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Inject OpenPaymentsPresenter presenter;

    /**
     * Created with the fragment rather than with its views and never reassigned, so
     * onRefreshPayments hands out the same object across view recreation and start/stop cycles.
     */
    private c_2<Void> refreshSubject = c_2.m();

    public static void replace(ak fragmentManager) {
        OpenPaymentsFragment fragment = new OpenPaymentsFragment();

        fragmentManager.a().b(R.id.content, fragment, TAG)
            .a(TAG)
            .a();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The hosting activity must implement ActivityComponentProvider, or this cast throws
        // ClassCastException. Injecting here means presenter is set before onStart uses it.
        DaggerFragmentComponent
                .builder()
                .activityComponent(((ActivityComponentProvider) getActivity()).getActivityComponent())
                .fragmentModule(new FragmentModule(this))
                .build()
                .inject(this);

        getActivity().setTitle(R.string.title_fragment_open_payments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself. The layout must contain a RecyclerView with id android.R.id.list
        // and a SwipeRefreshLayout with id R.id.swipeRefreshLayout.
        View view = inflater.inflate(R.layout.cardlist_layout, container, false);
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (RecyclerView) view.findViewById(android.R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setBackgroundColor(a_2.b(getContext(), R.color.application_background));
        recyclerView.addItemDecoration(new PaddingItemDecoration(getActivity()));
        recyclerView.setItemAnimator(new CardViewItemAnimator(getActivity()));

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(
            R.color.car2go_blue, R.color.loading
        );
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Each pull only emits a null item on refreshSubject; the spinner stays visible until
            // setRefreshEnabled(false) is called.
            refreshSubject.onNext(null);
        });
    }

    @Override public void onStart() {
        super.onStart();
        presenter.onStart(this);
    }

    @Override public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void setAdapter(OpenPaymentsAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        // Controls the spinner, not whether pulling is allowed: true shows the refresh indicator
        // and false hides it.
        swipeRefreshLayout.setRefreshing(enabled);
    }

    @Override
    public void goBack() {
        // Waits 300 ms before going back. If the fragment has been detached by then, getActivity
        // returns null and nothing happens.
        new Handler().postDelayed(() -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }, 300L);
    }

    @Override
    public rx.c_2<Void> onRefreshPayments() {
        return refreshSubject;
    }
}
