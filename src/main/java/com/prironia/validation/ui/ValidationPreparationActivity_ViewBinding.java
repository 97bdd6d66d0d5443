/*
 * Assigns all thirteen view fields of ValidationPreparationActivity from the inflated layout by
 * id, and sets each back to null on unbind. The assignment order differs from the field order, but
 * each field is set once.
 */
package com.prironia.validation.ui;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prironia.R;
import com.prironia.map.outage.WebLinksTextView;

public class ValidationPreparationActivity_ViewBinding<T extends ValidationPreparationActivity> implements Unbinder {
  protected T target;

  /**
   * All thirteen fields are dereferenced by the activity in onCreate or render, so each id here
   * has to match a view in the layout it inflates.
   */
  public ValidationPreparationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // No class argument is passed for the two layout containers, whose fields are declared as
    // plain View.
    target.selectedCountryLayout = Utils.a(source, R.id.selected_country_layout, "field 'selectedCountryLayout'");
    target.selectedCountryDescription = Utils.a(source, R.id.selected_country_description, "field 'selectedCountryDescription'", TextView.class);
    target.driversNameLayout = Utils.a(source, R.id.drivers_name_layout, "field 'driversNameLayout'", TextInputLayout.class);
    target.moreInfoLink = Utils.a(source, R.id.more_info_link, "field 'moreInfoLink'", TextView.class);
    target.selectedCountry = Utils.a(source, R.id.selected_country, "field 'selectedCountry'", TextView.class);
    target.selectedProvinceDescription = Utils.a(source, R.id.selected_province_description, "field 'selectedProvinceDescription'", TextView.class);
    target.driverLicensesNumber = Utils.a(source, R.id.driver_licenses_number, "field 'driverLicensesNumber'", EditText.class);
    target.driversName = Utils.a(source, R.id.drivers_name, "field 'driversName'", EditText.class);
    target.selectedProvince = Utils.a(source, R.id.selected_province, "field 'selectedProvince'", TextView.class);
    target.selectedProvinceLayout = Utils.a(source, R.id.selected_province_layout, "field 'selectedProvinceLayout'");
    target.driverLicensesNumberLayout = Utils.a(source, R.id.driver_licenses_number_layout, "field 'driverLicensesNumberLayout'", TextInputLayout.class);
    target.manualScanLink = Utils.a(source, R.id.manual_scan_link, "field 'manualScanLink'", WebLinksTextView.class);
    // startScan is the only binding whose id, validation_start_scan, does not follow the field
    // name.
    target.startScan = Utils.a(source, R.id.validation_start_scan, "field 'startScan'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field drops the activity's references to the views.
    target.selectedCountryLayout = null;
    target.selectedCountryDescription = null;
    target.driversNameLayout = null;
    target.moreInfoLink = null;
    target.selectedCountry = null;
    target.selectedProvinceDescription = null;
    target.driverLicensesNumber = null;
    target.driversName = null;
    target.selectedProvince = null;
    target.selectedProvinceLayout = null;
    target.driverLicensesNumberLayout = null;
    target.manualScanLink = null;
    target.startScan = null;

    this.target = null;
  }
}
