/*
 * Shows the detail screen for one Any2GoVehicle passed in the launching intent. newIntent packs
 * the vehicle as a parcelable extra, onCreate reads it back, setupViews wires the toolbar, header
 * image and scroll view, and bindVehicle fills the text views and the navigate button. A
 * ScrollListener gets this activity as its callback: the getters report toolbar, header and scroll
 * positions, while setToolbarAlpha and onScrollProgress fade the toolbar and recolour the back
 * arrow. The views must be looked up in setupViews before any of these callbacks run.
 */
package com.prironia.any2go.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prironia.R;
import com.prironia.activity.BaseActivity;
import com.prironia.any2go.api.dto.Any2GoVehicle;
import com.prironia.utils.IntentUtil;
import com.prironia.utils.Logger;
import com.prironia.utils.scroll.ScrollListener;
import com.prironia.view.ObservableScrollView;

import java.util.Locale;

public class Any2GoActivity extends BaseActivity implements ScrollListener.ScrollCallback {

  private static final String EXTRA_VEHICLE = "EXTRA_VEHICLE";
  private Toolbar toolbar;
  private ObservableScrollView scrollView;
  private ImageView headerImage;
  private Drawable homeIndicator;

  public static Intent newIntent(Context context, Any2GoVehicle vehicle) {
    Intent intent = new Intent(context, Any2GoActivity.class);
    intent.putExtra(EXTRA_VEHICLE, vehicle);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_any2go);

    // Without the extra the activity closes before setupViews runs, so the view fields stay null;
    // returning here keeps the rest of onCreate from using them.
    if (!getIntent().hasExtra(EXTRA_VEHICLE)) {
      Logger.warn("This activity requires a vehicle. Finishing now.");
      finish();
      return;
    }

    Any2GoVehicle vehicle = getIntent().getParcelableExtra(EXTRA_VEHICLE);

    setupViews(vehicle);
    bindVehicle(vehicle);
  }

  private void setupViews(Any2GoVehicle vehicle) {
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // The back-arrow drawable is kept in a field so that onScrollProgress can retint it later.
    homeIndicator = ContextCompat.getDrawable(this, R.drawable.ic_toolbar_back);
    getSupportActionBar().setHomeAsUpIndicator(homeIndicator);

    headerImage = (ImageView) findViewById(R.id.any2go_header);
    Glide.with(this)
      .load(vehicle.content.imageUrl.trim())
      .a()
      .a(R.anim.slide_in_right)
      .a(headerImage);

    scrollView = (ObservableScrollView) findViewById(R.id.view_scroll);
    scrollView.setOnScrollChangeListener(new ScrollListener(this));

    // Starts in the unscrolled state: an empty title, a fully transparent toolbar (alpha 0) and,
    // with the header visible, a white back arrow. This must follow the lookups above, because
    // both calls use toolbar, headerImage and homeIndicator.
    setTitle("");
    setToolbarAlpha(0);
    onScrollProgress(0.0f);
  }

  private void bindVehicle(Any2GoVehicle vehicle) {
    TextView title = (TextView) findViewById(R.id.any2go_title);
    TextView description = (TextView) findViewById(R.id.any2go_description);

    // Only the language code is compared, so any default locale whose language is German, such as
    // de_AT, gets the De texts; every other language falls back to the unsuffixed fields.
    if (Locale.GERMAN.getLanguage().equals(Locale.getDefault().getLanguage())) {
      title.setText(vehicle.content.headlineDe);
      description.setText(vehicle.content.descriptionDe);
    } else {
      title.setText(vehicle.content.headline);
      description.setText(vehicle.content.description);
    }

    TextView numberPlate = (TextView) findViewById(R.id.any2go_numberplate);
    numberPlate.setText(vehicle.numberplate);

    TextView address = (TextView) findViewById(R.id.any2go_address);
    address.setText(vehicle.address);

    findViewById(R.id.any2go_navigate_action_button)
      .setOnClickListener(v -> onNavigateClick(vehicle, v));
  }

  @SuppressWarnings("unused")
  void onNavigateClick(Any2GoVehicle vehicle, View v) {
    IntentUtil.startNavigation(this,
      vehicle.coordinates.latitude, vehicle.coordinates.longitude,
      vehicle.numberplate, vehicle.address
    );
  }

  @Override
  public void onScrollProgress(float progress) {
    int colorRes = R.color.blue;

    // The arrow is white only while nothing is scrolled and the header is shown; any positive
    // progress turns it blue.
    if (progress <= 0.0f && headerImage.getVisibility() == View.VISIBLE) {
      colorRes = android.R.color.white;
    }

    homeIndicator.setColorFilter(ContextCompat.getColor(this, colorRes), PorterDuff.Mode.SRC_ATOP);
  }

  @Override
  public float getToolbarBottom() {
    // Y plus height gives the bottom edge in the parent's coordinates; getHeaderBottom uses the
    // same sum.
    return toolbar.getY() + toolbar.getHeight();
  }

  @Override
  public float getScrollOffset() {
    return scrollView.getScrollY();
  }

  @Override
  public float getHeaderBottom() {
    return headerImage.getY() + headerImage.getHeight();
  }

  @Override
  public void setToolbarAlpha(int alpha) {
    // alpha goes into the top byte of the colour: 255 gives 0xFFFFFFFF, opaque white, and 0 gives
    // 0x00FFFFFF, fully transparent. The title gets the same alpha over black.
    toolbar.setBackgroundColor(0x00ffffff + (alpha << 24));
    toolbar.setTitleTextColor(alpha << 24);

    // The separate shadow view is faded only on versions before Lollipop.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      findViewById(R.id.toolbar_shadow).setAlpha(alpha);
    }
  }
}
