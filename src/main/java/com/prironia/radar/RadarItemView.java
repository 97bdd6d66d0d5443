/*
 * Renders one radar as a clickable card with a date line, a time line, an address, a radius and an
 * icon that spins while the radar is active. setRadar stores the radar and calls update. update
 * fills in the address and radius, and updateUi picks one of three displays: a local or editing
 * radar, a scheduled radar, or any other radar, which is treated as active. Only the active
 * display starts the shared rotation animator. The other two displays cancel it and reset the
 * icon, and detaching from the window cancels it too.
 */
package com.prironia.radar;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.b_2;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prironia.model.Radar;
import com.prironia.utils.DateFormatter;
import com.prironia.utils.GeoUtils;
import com.ixtatia.tutorialoverlay.R;

import java.util.List;
import java.util.Locale;

import org.b.a.e_2;
import org.b.a.q;

public class RadarItemView extends CardView {

    private final TextView scheduledDate;
    private final TextView scheduledTime;
    private final TextView addressView;
    private final TextView radius;
    private final ImageView icon;
    private final Drawable activeRadarDrawable;
    private final Drawable scheduledRadarDrawable;
    private final ObjectAnimator rotationAnimation;

    private Radar radar;

    public RadarItemView(Context context) {
        super(context);

        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Attaching the inflated layout to this card is what lets the findViewById calls below
        // resolve its children right away.
        LayoutInflater.from(context).inflate(2130903099, this, true);

        scheduledDate = (TextView) findViewById(R.id.date);
        scheduledTime = (TextView) findViewById(R.id.time);
        addressView = (TextView) findViewById(R.id.address);
        radius = (TextView) findViewById(R.id.radius);
        icon = (ImageView) findViewById(R.id.icon);

        activeRadarDrawable = getResources().getDrawable(2130837737);
        scheduledRadarDrawable = getResources().getDrawable(2130837738);

        // Runs forever once started; it is cancelled when the view is detached or rebound to a
        // radar that is not active.
        rotationAnimation = ObjectAnimator.ofFloat(icon, "rotation", 0, 360);
        rotationAnimation.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimation.setInterpolator(new LinearInterpolator());
        rotationAnimation.setDuration(getResources().getInteger(2131558417));

        setRadius(getResources().getDimensionPixelSize(android.support.v7.cardview.R.dimen.cardview_default_radius));
        setCardElevation(getResources()
                .getDimensionPixelSize(android.support.v7.cardview.R.dimen.cardview_default_elevation));
        // Compat padding keeps the shadow room inside the card bounds on all API levels, so cards
        // keep the same size across versions.
        setUseCompatPadding(true);
        int padding = getResources().getDimensionPixelSize(2131361816);
        setContentPadding(padding, padding, padding, padding);
        setCardBackgroundColor(b_2.getColor(getContext(), android.R.color.white));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setBackgroundResource(2130837597);
        }
        // Clickable so the card receives taps; the click listener itself is set by
        // RadarListAdapter.RadarItemViewHolder.
        setClickable(true);
    }

    public Radar getRadar() {
        return radar;
    }

    /**
     * The adapter calls this on every bind. A null radar is stored but leaves all texts and the
     * icon as they were.
     */
    public void setRadar(Radar radar) {
        this.radar = radar;
        update();
    }

    private void update() {
        if (radar != null) {
            updateUi(radar);
            String address = radar.address;
            // A radar without a resolved address shows an empty line. RadarListFragment binds each
            // list once before geocoding and again with the addresses filled in.
            addressView.setText(address == null ? "" : address);
            // Locale.US fixes only the "label: value" layout. The label comes from resources and
            // the distance text from GeoUtils.formatDistance.
            String radiusText = String.format(Locale.US, "%s: %s",
                    getResources().getString(2131296772),
                    GeoUtils.formatDistance(getContext(), (int) radar.radius));
            radius.setText(radiusText);
        }
    }

    private void updateUi(Radar radar) {
        // Local and editing are checked before isScheduled, so a radar in either state always
        // shows the scheduled icon and its validFrom date, whether or not it has started.
        if (radar.local || radar.editing) {
            scheduledDate.setText(getResources().getString(2131296599));
            scheduledTime.setText(DateFormatter.formatRadarDate(getContext(), radar.validFrom));
            rotationAnimation.cancel();
            // cancel leaves the icon at whatever angle the animator had reached, so the rotation
            // is reset to keep a recycled card upright.
            icon.setRotation(0);
            icon.setImageDrawable(scheduledRadarDrawable);
        } else if (radar.isScheduled()) {
            updateFromScheduledRadar(radar);
        } else {
            updateNonScheduledRadar(radar);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (rotationAnimation != null) {
            rotationAnimation.cancel();
        }
    }

    private void updateFromScheduledRadar(Radar radar) {
        if (radar.validFrom != null) {
            List<String> dateTimeParts = DateFormatter.toReadableDateTimeParts(getContext(), radar.validFrom);
            // The first part goes to the date line and the second to the time line. An empty
            // result leaves both texts unchanged.
            if (!dateTimeParts.isEmpty()) {
                scheduledDate.setText(dateTimeParts.get(0));
                scheduledTime.setText(dateTimeParts.get(1));
            }
        }
        rotationAnimation.cancel();
        icon.setRotation(0);
        icon.setImageDrawable(scheduledRadarDrawable);
    }

    private void updateNonScheduledRadar(Radar radar) {
        scheduledDate.setText(getResources().getString(2131296646));

        // The count is computed only when the radar is bound, so the text does not change while
        // the card stays on screen without a rebind.
        long timeLeft = e_2.a(q.a(), radar.validUntil).b();
        scheduledTime.setText(String.format(Locale.US, "%s: %d %s",
                getResources().getString(2131296773),
                timeLeft,
                getResources().getString(2131296493)
        ));

        icon.setImageDrawable(activeRadarDrawable);

        rotationAnimation.start();
    }
}
