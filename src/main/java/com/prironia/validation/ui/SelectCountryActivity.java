/*
 * Lets the user pick a country from a searchable list, as the view half of CountryListContract.
 * The injected CountryListPresenter is attached in onStart and detached in onStop. showCountries
 * draws a ViewState into the adapter, and setListener stores the Listener that receives search
 * queries and the picked country. Picking a country notifies that Listener and then closes the
 * screen.
 */
package com.prironia.validation.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prironia.R;
import com.prironia.activity.BaseActivity;
import com.prironia.search.ui.SearchDelegate;
import com.prironia.utils.ListDividerDecoration;
import com.prironia.validation.data.WorldCountriesListProvider;

import javax.inject.Inject;

import lombok.NonNull;

public class SelectCountryActivity extends BaseActivity implements CountryListContract {

    public static Intent createIntent(Context context) {
        return new Intent(context, SelectCountryActivity.class);
    }

    @BindView
    RecyclerView countryList;

    private CountryListAdapter countryAdapter;

    @Inject
    CountryListPresenter presenter;

    private SearchDelegate searchDelegate;

    private LinearLayoutManager layoutManager;

    /**
     * Set only through setListener, and used without a null check by onCountrySelected and
     * onSearchQueryChanged, so it must be set before the user taps or types.
     */
    private Listener listener;

    @Override
    protected void onStart() {
        super.onStart();
        presenter.attachView(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_country);

        // Injection happens here, before onStart, which is where the presenter is first used.
        getActivityComponent().inject(this);

        ButterKnife.bind(this);

        // The delegate must exist before onCreateOptionsMenu calls setupMenu on it.
        setupSearch(savedInstanceState);

        countryAdapter = new CountryListAdapter();
        countryList.setAdapter(countryAdapter);
        countryList.setHasFixedSize(true);
        // Kept in a field because showCountries scrolls through it.
        layoutManager = new LinearLayoutManager(this, LinearLayout.VERTICAL, false);
        countryList.setLayoutManager(layoutManager);
        countryList.addItemDecoration(new ListDividerDecoration(getApplicationContext()));

        countryAdapter.setOnCountryClickListener(country -> {
            onCountrySelected(country);
        });

        super.setTitle(getString(R.string.DL_country_issue_select_country_title));
    }

    void onCountrySelected(WorldCountriesListProvider.Country country) {
        listener.onCountrySelected(country);
        finish();
    }

    private void setupSearch(Bundle savedInstanceState) {
        searchDelegate = new SearchDelegate(this);
        // Search starts with an empty query and forwards each change to the listener.
        searchDelegate.setup(savedInstanceState, "", query -> {
            onSearchQueryChanged(query);
        });
    }

    void onSearchQueryChanged(String query) {
        listener.onSearchQueryChanged(query);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        searchDelegate.setupMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search field; only when no search was open does it leave the
        // screen.
        if (!searchDelegate.closeSearchIfOpen()) {
            super.onBackPressed();
        }
    }

    @Override
    public void showCountries(ViewState viewState) {
        countryAdapter.setCountries(viewState.countries);
        if (viewState.selected != null) {
            // With countries [A, B, C] and C selected, indexOf gives 2 and row 2 is scrolled to
            // the top. A selected country that is absent from the list gives -1, which scrolls to
            // row 0.
            int selectedIndex = viewState.countries.indexOf(viewState.selected);
            layoutManager.scrollToPositionWithOffset(selectedIndex == -1 ? 0 : selectedIndex, 0);
        }
    }

    @Override
    public void setListener(@NonNull Listener listener) {
        // Enforces the @NonNull contract at runtime with a NullPointerException naming the
        // parameter.
        if (listener == null) throw new NullPointerException("listener");
        this.listener = listener;
    }
}
