/*
 * Collects where a driver's licence was issued and, when the state asks for them, the driver's
 * name and licence number, before starting the licence scan or the manual entry form. The injected
 * PreparationPresenter is attached between onStart and onStop. It receives each edit to the two
 * text fields and sends back a ViewState through render, plus the name and number through the two
 * setters. Country and province are picked on separate screens. When the scan or the manual entry
 * returns RESULT_OK, this screen finishes too.
 */
package com.prironia.validation.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prironia.R;
import com.prironia.activity.BaseActivity;
import com.prironia.analytics.Analytics;
import com.prironia.map.outage.WebLinksTextView;
import com.prironia.utils.SystemBarUtils;
import com.prironia.validation.CountryFlagResolver;
import com.prironia.validation.ValidationActivity;
import com.prironia.validation.data.WorldCountriesListProvider;
import com.klinker.android.link_builder.Link;

import javax.inject.Inject;

public class ValidationPreparationActivity extends BaseActivity
        implements PreparationContract {

    public static Intent createIntent(Context context) {
        return new Intent(context, ValidationPreparationActivity.class);
    }

    @BindView
    View selectedCountryLayout;

    @BindView
    TextView selectedCountry;

    @BindView
    View selectedProvinceLayout;

    @BindView
    TextView selectedProvince;

    @BindView
    TextView selectedCountryDescription;

    @BindView
    TextView selectedProvinceDescription;

    @BindView
    TextInputLayout driversNameLayout;

    @BindView
    EditText driversName;

    @BindView
    TextInputLayout driverLicensesNumberLayout;

    @BindView
    EditText driverLicensesNumber;

    @BindView
    WebLinksTextView manualScanLink;

    @BindView
    TextView moreInfoLink;

    @BindView
    Button startScan;

    @Inject
    PreparationPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection comes first so that presenter exists before the text watchers below can call
        // it.
        getActivityComponent().inject(this);

        setContentView(R.layout.activity_validation_preparation);

        ButterKnife.bind(this);

        selectedCountry.setOnClickListener(v -> {
            onSelectCountryClicked(v);
        });

        selectedProvince.setOnClickListener(v -> {
            onSelectProvinceClicked(v);
        });

        startScan.setOnClickListener(v -> {
            onStartScanClicked(v);
        });

        // Hint animation stays off until setDriversName or setDriverLicensesNumber fill a field,
        // so the first programmatic text moves the hint without animating.
        driversNameLayout.setHintAnimationEnabled(false);
        driverLicensesNumberLayout.setHintAnimationEnabled(false);

        // Every edit, whether typed or set through setDriversName, sends the full current text to
        // the presenter.
        driversName.addTextChangedListener(new SystemBarUtils.TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                presenter.onDriversNameChanged(s.toString());
            }
        });
        driverLicensesNumber.addTextChangedListener(new SystemBarUtils.TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                presenter.onDriverLicensesNumberChanged(s.toString());
            }
        });

        setupMoreInfoLink();

        setupManualScanLink();

        super.setTitle(getString(R.string.DL_country_issue_title));
    }

    void onSelectCountryClicked(View v) {
        // Started without a request code, so onActivityResult never hears back from it; only the
        // scan and manual-entry codes are handled there.
        startActivity(SelectCountryActivity.createIntent(getApplicationContext()));
    }

    void onSelectProvinceClicked(View v) {
        startActivity(SelectProvinceActivity.createIntent(getApplicationContext()));
    }

    void onStartScanClicked(View v) {
        Analytics.trackEvent("action_country_picker_start_scan_click");
        // The scan result comes back to onActivityResult under REQUEST_SCAN_ACTIVITY_CODE.
        startActivityForResult(ValidationActivity.createIntent(getApplicationContext()), REQUEST_SCAN_ACTIVITY_CODE);
    }

    private void setupMoreInfoLink() {
        moreInfoLink.setOnClickListener(v -> {
            onMoreInfoClicked(v);
        });
    }

    void onMoreInfoClicked(View v) {
        Analytics.trackEvent("action_dl_country_picker_more_information");
        startActivity(DriverLicenseInfoActivity.createIntent(getApplicationContext()));
    }

    private void setupManualScanLink() {
        String noScanText = getString(R.string.DL_country_issue_no_scan);
        String manualEntryText = getString(R.string.DL_country_issue_manual_entry);
        // The link text is appended after a space, so the Link built from manualEntryText finds it
        // as the tail of the combined string; the lambda passed to it forwards the clicked text to
        // onManualEntryClicked.
        manualScanLink.setText(noScanText + " " + manualEntryText);
        manualScanLink.addLink(
                new Link(manualEntryText)
                        .a(false)
                        .a(clickedText -> {
                            onManualEntryClicked(clickedText);
                        }));
    }

    void onManualEntryClicked(String manualEntryText) {
        Analytics.trackEvent("action_dl_manual_input");
        // Uses this activity as context; ManualDriverLicenseActivity returns RESULT_OK from its
        // done action, which finishes this screen in onActivityResult.
        startActivityForResult(ManualDriverLicenseActivity.createIntent(this), REQUEST_MANUAL_FILL_ACTIVITY_CODE);
    }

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
    public void render(ViewState state) {
        // The two description updates read the visibility and text that renderCountry and
        // renderProvince have just set, so they must run after them.
        renderCountry(state);
        renderProvince(state);
        updateProvinceDescription();
        updateCountryDescription();
        renderNameFields(state);
        renderManualLink(state);
        startScan.setEnabled(state.startScanEnabled);
    }

    private void renderCountry(ViewState state) {
        if (state.country == null) {
            selectedCountryLayout.setVisibility(View.GONE);
        } else {
            selectedCountryLayout.setVisibility(View.VISIBLE);
            selectedCountry.setText(state.country.name);
            applyCountryFlag(state.country);
        }
    }

    private void updateProvinceDescription() {
        // Shown only when the layout and the field are both VISIBLE and the field text is
        // non-empty. With provinceVisible true but no province, renderProvince sets empty text and
        // the description stays GONE.
        boolean shouldDisplay = selectedProvinceLayout.getVisibility() == View.VISIBLE && selectedProvince.getVisibility() == View.VISIBLE && !selectedProvince.getText().toString().isEmpty();
        selectedProvinceDescription.setVisibility(shouldDisplay ? View.VISIBLE : View.GONE);
    }

    private void updateCountryDescription() {
        // The same rule applies to the country: a null country hides selectedCountryLayout, which
        // hides this description too.
        boolean shouldDisplay = selectedCountryLayout.getVisibility() == View.VISIBLE && selectedCountry.getVisibility() == View.VISIBLE && !selectedCountry.getText().toString().isEmpty();
        selectedCountryDescription.setVisibility(shouldDisplay ? View.VISIBLE : View.GONE);
    }

    private void renderNameFields(ViewState state) {
        driversNameLayout.setVisibility(state.nameFieldsVisible ? View.VISIBLE : View.GONE);
        // Both layouts always share the same visibility, taken from nameFieldsVisible.
        driverLicensesNumberLayout.setVisibility(!state.nameFieldsVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setDriversName(String name) {
        // setText fires the TextWatcher, so the presenter gets onDriversNameChanged with this same
        // name; hint animation is turned on only afterwards.
        driversName.setText(name);
        driversNameLayout.setHintAnimationEnabled(true);
    }

    @Override
    public void setDriverLicensesNumber(String number) {
        // Same order as setDriversName: the text goes in first, with the watcher reporting it
        // back, and hint animation is enabled afterwards.
        driverLicensesNumber.setText(number);
        driverLicensesNumberLayout.setHintAnimationEnabled(true);
    }

    private void renderManualLink(ViewState state) {
        manualScanLink.setVisibility(state.manualScanLinkVisible ? View.VISIBLE : View.GONE);
    }

    private void renderProvince(ViewState state) {
        if (!state.provinceVisible) {
            selectedProvinceLayout.setVisibility(View.GONE);
        } else {
            selectedProvinceLayout.setVisibility(View.VISIBLE);
            if (state.province != null) {
                selectedProvince.setText(state.province.name);
            } else {
                // Cleared rather than left as it was, so a province from an earlier state is not
                // shown and updateProvinceDescription sees empty text.
                selectedProvince.setText("");
            }
        }
    }

    private void applyCountryFlag(WorldCountriesListProvider.Country country) {
        int id = CountryFlagResolver.getFlagResource(getApplicationContext(), country);
        // An id of 0 is treated as no flag, and the else branch then removes any flag left from a
        // previously shown country.
        if (id != 0) {
            selectedCountry.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
            // Adds 2 dp between the flag and the name, converted to pixels for the device density.
            selectedCountry.setCompoundDrawablePadding(SystemBarUtils.AnimationHelper.dpToPx(getApplicationContext(), 2.0F));
        } else {
            selectedCountry.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both request codes are handled alike: RESULT_OK from the scan or the manual form
        // finishes this screen, while a cancel or any other result leaves it open.
        switch (requestCode) {
            case REQUEST_SCAN_ACTIVITY_CODE:
            case REQUEST_MANUAL_FILL_ACTIVITY_CODE:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
        }
    }

    /**
     * The two request codes only need to differ so that onActivityResult can tell the child
     * screens apart.
     */
    private static final int REQUEST_SCAN_ACTIVITY_CODE = 129;

    private static final int REQUEST_MANUAL_FILL_ACTIVITY_CODE = 130;
}
