/*
 * Screen that settles the user's region and finishes with RESULT_OK once that is done. Unless the
 * caller forces a manual choice, it first tries PermissionChecker. If that fails, it either shows
 * the radio-button chooser or asks for location permission and re-checks after the answer. A
 * region is written to RegionModel only when the user confirms a choice; the automatic path
 * finishes without setting one.
 */
package com.prironia.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.prironia.R;
import com.prironia.analytics.Analytics;
import com.prironia.location.Region;
import com.prironia.location.RegionModel;
import com.prironia.region.detection.PermissionChecker;
import com.prironia.utils.PermissionUtil;

public class RegionActivity extends BaseActivity {

    private static final String EXTRA_FORCE_USER_SELECTION = "EXTRA_FORCE_USER_SELECTION";

    private static final int REQUEST_LOCATION_PERMISSION = 201;

    RegionModel regionModel;

    public static Intent createIntent(Activity activity, boolean forceUserSelection) {
        Intent intent = new Intent(activity, RegionActivity.class);
        intent.putExtra(EXTRA_FORCE_USER_SELECTION, forceUserSelection);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region);
        getComponent().inject(this);

        Button selectCountry = (Button)findViewById(R.id.region_button_confirm);

        RadioGroup regionRadioGroup = (RadioGroup)findViewById(R.id.region_radio_group);
        // This is the same button that setupConfirmButton disables; checking any option enables
        // it.
        regionRadioGroup.setOnCheckedChangeListener((group, checkedId) -> selectCountry.setEnabled(true));

        setupConfirmButton(regionRadioGroup);

        // A missing extra and a false extra both lead to checkRegionSelection; only true goes
        // straight to the chooser.
        if (!getIntent().hasExtra(EXTRA_FORCE_USER_SELECTION)) {
            checkRegionSelection();
        } else if (getIntent().getBooleanExtra(EXTRA_FORCE_USER_SELECTION, false)) {
            showRegionChooser();
        } else {
            checkRegionSelection();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Empty arrays mean the permission request was interrupted, so nothing is decided and the
        // screen stays as it is.
        if (permissions.length == 0 || grantResults.length == 0) return;

        switch (requestCode) {
            case REQUEST_LOCATION_PERMISSION:
                if (PermissionUtil.hasLocationPermission((Context)this)) {
                    checkRegionSelection();
                } else {
                    showRegionChooser();
                }
                break;
        }
    }

    private void checkRegionSelection() {
        if (PermissionChecker.check(this)) {
            onRegionSelected(null);
        } else if (PermissionUtil.hasLocationPermission((Context)this) || PermissionUtil.shouldShowPermissionRationale(this)) {
            showRegionChooser();
        } else {
            ActivityCompat.requestPermissions(this, PermissionUtil.LOCATION_PERMISSIONS, REQUEST_LOCATION_PERMISSION);
        }
    }

    private void showRegionChooser() {
        Analytics.trackScreen("region_chooser_screen");
        findViewById(R.id.region_selection).setVisibility(View.VISIBLE);
        findViewById(R.id.region_text_explanation).setVisibility(View.GONE);
    }

    private void setupConfirmButton(RadioGroup regionRadioGroup) {
        View confirm = findViewById(R.id.region_button_confirm);
        confirm.setEnabled(false);
        confirm.setOnClickListener(v -> onConfirmClicked(regionRadioGroup, v));
    }

    void onConfirmClicked(RadioGroup regionRadioGroup, View v) {
        // Any checked button other than region_cn maps to INTERNATIONAL.
        Region selectedRegion = regionRadioGroup.getCheckedRadioButtonId() == R.id.region_cn ? Region.CHINA : Region.INTERNATIONAL;
        onRegionSelected(selectedRegion);
    }

    private void onRegionSelected(Region selectedRegion) {
        // A null region comes from the automatic path and leaves the stored region unchanged.
        if (selectedRegion != null) {
            regionModel.setRegion(selectedRegion);
        }
        setResult(RESULT_OK);
        finish();
    }
}
