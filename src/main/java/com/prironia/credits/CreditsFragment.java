/*
 * Shows a user's credit overview and purchasable credit packages in one RecyclerView, with a
 * country spinner in the options menu and swipe-to-refresh. Four presenters are injected in
 * onCreateView, attached with this fragment as their view in onStart and released in onStop, and
 * they push data back through the view-interface methods below. The list adapter holds both
 * sections: each starts in a loading state set in onViewCreated and moves to data or error as
 * callbacks arrive. Country picks go from the spinner to the menu presenter, and a chosen Country
 * reaches the overview presenter through onMenuItemSelected.
 */
package com.prironia.credits;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.prironia.R;
import com.prironia.activity.LoginActivity;
import com.prironia.di.component.ActivityComponentProvider;
import com.prironia.di.component.ComponentFactory;
import com.prironia.location.Country;
import com.prironia.model.CreditPackage;
import com.prironia.utils.PaddingItemDecoration;
import com.prironia.view.AuthenticatedLayout;

import java.util.List;

public class CreditsFragment extends Fragment implements CreditMenuOptionsPresenter.CreditMenuView, CreditOverviewPresenter.CreditsView, CreditPackagesPresenter.CreditPackagesView, ExpirationWarningPresenter.ExpirationWarningView {

    /**
     * Package-private and non-final because CreditsFragment_MembersInjector assigns these four
     * presenters directly.
     */
    CreditOverviewPresenter creditOverviewPresenter;
    CreditPackagesPresenter creditPackagesPresenter;
    ExpirationWarningPresenter expirationWarningPresenter;
    CreditMenuOptionsPresenter creditMenuOptionsPresenter;

    private SwipeRefreshLayout refreshLayout;
    private AuthenticatedLayout authenticatedLayout;
    private CreditsListAdapter creditsListAdapter;
    private Spinner spinner;
    /**
     * Created in onCreateView, before the menu exists, so setCountries and clearCountries can fill
     * it before inflateMenu attaches it to the spinner.
     */
    private ArrayAdapter<CharSequence> spinnerAdapter;

    public static CreditsFragment newInstance() {
        return new CreditsFragment();
    }

    public CreditsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu is never called, so the country spinner would
        // never be built.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_credits, container, false);
        // Inject dependencies
        ComponentFactory.createFragmentComponent(this,
                ((ActivityComponentProvider) getActivity()).getActivityComponent()).inject(this);

        // Presenters are injected just above, in onCreateView, so they are set before onStart
        // attaches them; the hosting activity must implement ActivityComponentProvider or that
        // cast fails.
        spinnerAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.sr_content);
        // A swipe calls only creditOverviewPresenter.refresh; the spinner it shows is cleared in
        // showAccountOverview or showCreditsOverviewErrorMessage.
        refreshLayout.setOnRefreshListener(this::refresh);
        refreshLayout.setColorSchemeResources(R.color.swipe_color_1, R.color.swipe_color_2);

        authenticatedLayout = (AuthenticatedLayout) view.findViewById(R.id.al_authenticated_layout);

        // Tapping the login prompt opens LoginActivity; whether the prompt shows is decided later
        // through setAuthenticated.
        authenticatedLayout.setOnLoginRequestedListener(v -> startActivity(LoginActivity.createIntent(getContext())));

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_credits_list);

        creditsListAdapter = new CreditsListAdapter(getContext());
        recyclerView.setAdapter(creditsListAdapter);
        // Fixed size tells RecyclerView that adapter changes do not alter its own dimensions, so
        // it skips a relayout on each update.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new PaddingItemDecoration(getActivity(), R.dimen.list_padding, R.dimen.toolbar_height));

        // Both sections show placeholders until the presenters, attached in onStart, deliver data
        // or errors.
        showCreditsOverviewLoadingState();
        showPackagesLoadingState();
    }

    final void refresh() {
        creditOverviewPresenter.refresh();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Menu creation is handed to the menu presenter; this fragment's inflateMenu is the view
        // method that builds the country spinner.
        creditMenuOptionsPresenter.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each presenter gets this fragment as its view here and is released in onStop, which ties
        // view callbacks to the started state.
        creditOverviewPresenter.onStart(this);
        creditPackagesPresenter.onStart(this);
        expirationWarningPresenter.onStart(this);
        creditMenuOptionsPresenter.onStart(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.title_credits_overview);
    }

    @Override
    public void onStop() {
        super.onStop();
        creditOverviewPresenter.onStop();
        creditPackagesPresenter.onStop();
        expirationWarningPresenter.onStop();
        creditMenuOptionsPresenter.onStop();
    }

    @Override
    public void setAuthenticated(Boolean authenticated) {
        authenticatedLayout.setAuthenticated(authenticated);
    }

    @Override
    public void showAccountOverview(CreditsListDataBuilder.CreditListOverview creditListOverview) {
        // The spinner is stopped when a successful overview arrives; the error path stops it as
        // well.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        creditsListAdapter.setCreditOverview(creditListOverview);
    }

    @Override
    public void showCreditsOverviewErrorMessage(Throwable error) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // A failure replaces the overview with the adapter's error placeholder instead of keeping
        // the earlier data.
        creditsListAdapter.setCreditOverview(CreditsListDataBuilder.CreditListOverview.errorInstance());
    }

    private void showCreditsOverviewLoadingState() {
        creditsListAdapter.setCreditOverview(CreditsListDataBuilder.CreditListOverview.loadingInstance());
    }

    @Override
    public void updateCreditOverviewExpirationMessage(String balanceExpired) {
        creditsListAdapter.updateCreditOverviewExpirationMessage(balanceExpired);
    }

    @Override
    public void showPackages(List<CreditPackage> packages) {
        creditsListAdapter.setPackages(packages);
    }

    @Override
    public void showPackagesErrorMessage() {
        creditsListAdapter.setPackagesToErrorState();
    }

    private void showPackagesLoadingState() {
        creditsListAdapter.setPackagesToLoadingState();
    }

    @Override
    public void onMenuItemSelected(Country country) {
        creditOverviewPresenter.onCountrySelected(country);
        // Packages return to loading until showPackages or showPackagesErrorMessage delivers the
        // result for the new country.
        creditsListAdapter.setPackagesToLoadingState();
    }

    @Override
    public void setCountries(List<String> countries) {
        // ArrayAdapter.addAll appends, so repeated calls without clearCountries would list each
        // country again.
        spinnerAdapter.addAll(countries);
    }

    @Override
    public void clearCountries() {
        spinnerAdapter.clear();
    }

    @Override
    public void inflateMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.credit_menu_option, menu);

        MenuItem menuItem = menu.findItem(R.id.action_countries_dropdown);
        spinner = (Spinner) MenuItemCompat.getActionView(menuItem);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the spinner position reaches the menu presenter; onNothingSelected leaves
                // an empty selection ignored.
                creditMenuOptionsPresenter.onCountryItemSelected(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void setCountryChooserSelection(int selectedPosition) {
        // spinner is assigned only in inflateMenu, so calling this before the menu is built throws
        // NullPointerException.
        spinner.setSelection(selectedPosition);
    }
}
